/*
 * Binds the fragment_grammar layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up seven required child views by id
 * and wraps the placeholder view in its own binding. It then packs them with the root into one
 * immutable object. Callers reach the tree through getRoot and the public fields, and a missing id
 * stops bind with a NullPointerException that names that id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentGrammarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llCourses;

  @NonNull
  public final LinearLayout llFlashcard;

  /**
   * Holds a nested binding, not a raw view: bind finds the view under place_holder_grammar and
   * hands it to PlaceHolderEmptyGrammarBinding.bind, so the placeholder's own children are reached
   * through this field.
   */
  @NonNull
  public final PlaceHolderEmptyGrammarBinding placeHolderGrammar;

  @NonNull
  public final RecyclerView rcvGrammar;

  @NonNull
  public final TextView tvCourseLearn;

  @NonNull
  public final TextView tvFlashcard;

  private FragmentGrammarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout llCourses,
      @NonNull LinearLayout llFlashcard, @NonNull PlaceHolderEmptyGrammarBinding placeHolderGrammar,
      @NonNull RecyclerView rcvGrammar, @NonNull TextView tvCourseLearn,
      @NonNull TextView tvFlashcard) {
    this.rootView = rootView;
    this.container = container;
    this.llCourses = llCourses;
    this.llFlashcard = llFlashcard;
    this.placeHolderGrammar = placeHolderGrammar;
    this.rcvGrammar = rcvGrammar;
    this.tvCourseLearn = tvCourseLearn;
    this.tvFlashcard = tvFlashcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up the parent's layout params, but attach is always false
    // here. The view joins parent through addView only when attachToParent is set, and the binding
    // is built from the inflated root either way.
    View root = inflater.inflate(R.layout.fragment_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so when a lookup returns null and the break
    // leaves the block, id still holds the id that failed. The order of the checks decides which
    // missing view is reported when several are absent.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_courses;
      LinearLayout llCourses = ViewBindings.findChildViewById(rootView, id);
      if (llCourses == null) {
        break missingId;
      }

      id = R.id.ll_flashcard;
      LinearLayout llFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (llFlashcard == null) {
        break missingId;
      }

      id = R.id.place_holder_grammar;
      View placeHolderGrammar = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderGrammar == null) {
        break missingId;
      }
      PlaceHolderEmptyGrammarBinding binding_placeHolderGrammar = PlaceHolderEmptyGrammarBinding.bind(placeHolderGrammar);

      id = R.id.rcv_grammar;
      RecyclerView rcvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (rcvGrammar == null) {
        break missingId;
      }

      id = R.id.tv_course_learn;
      TextView tvCourseLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLearn == null) {
        break missingId;
      }

      id = R.id.tv_flashcard;
      TextView tvFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashcard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all seven lookups have passed.
      return new FragmentGrammarBinding((ConstraintLayout) rootView, container, llCourses,
          llFlashcard, binding_placeHolderGrammar, rcvGrammar, tvCourseLearn, tvFlashcard);
    }
    // getResourceName turns the int id back into its full package:type/name form, so the message
    // names the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
