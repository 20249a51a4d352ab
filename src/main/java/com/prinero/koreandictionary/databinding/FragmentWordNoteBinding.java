/*
 * Inflates or wraps fragment_word_note and exposes its empty placeholder, word list and
 * instruction text as fields. bind resolves place_holder first and builds its nested
 * PlaceHolderEmptyBinding, then looks up rcvWordNote and tvInstructWordNote. Any missing view ends
 * the lookup and raises a NullPointerException naming that id. Because the nested bind runs before
 * the later lookups, a broken placeholder fails inside PlaceHolderEmptyBinding even when the other
 * two views are also missing.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * Typed references to the views of fragment_word_note; once bind returns, every field is non-null.
 */
public final class FragmentWordNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by PlaceHolderEmptyBinding.bind from the include's root, so its own fields are reached
   * through this object rather than looked up here.
   */
  @NonNull
  public final PlaceHolderEmptyBinding placeHolder;

  @NonNull
  public final RecyclerView rcvWordNote;

  @NonNull
  public final TextView tvInstructWordNote;

  private FragmentWordNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaceHolderEmptyBinding placeHolder, @NonNull RecyclerView rcvWordNote,
      @NonNull TextView tvInstructWordNote) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
    this.rcvWordNote = rcvWordNote;
    this.tvInstructWordNote = tvInstructWordNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root without LayoutParams taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The placeholder is an included layout bound through its own binding, which throws if its
      // own required views are absent. The include id replaces the id of the included root.
      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      PlaceHolderEmptyBinding binding_placeHolder = PlaceHolderEmptyBinding.bind(placeHolder);

      id = R.id.rcvWordNote;
      RecyclerView rcvWordNote = ViewBindings.findChildViewById(rootView, id);
      if (rcvWordNote == null) {
        break missingId;
      }

      // Looked up last. id now holds R.id.tvInstructWordNote, so if only this view is absent the
      // message names it.
      id = R.id.tvInstructWordNote;
      TextView tvInstructWordNote = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructWordNote == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout root is one. Otherwise ClassCastException
      // is thrown, even though all the views were found.
      return new FragmentWordNoteBinding((ConstraintLayout) rootView, binding_placeHolder,
          rcvWordNote, tvInstructWordNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
