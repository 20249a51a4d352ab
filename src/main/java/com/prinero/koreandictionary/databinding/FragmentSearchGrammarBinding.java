/*
 * Binds the fragment_search_grammar layout: a list of grammar results, a progress bar, a
 * placeholder image and a no-result text, all under a ConstraintLayout root. Each inflate overload
 * ends in bind, which looks up the four children by ID in a fixed order, throws a
 * NullPointerException naming the first absent ID, and otherwise returns an object whose fields
 * are all non-null. Callers get the root through getRoot to hand it to the fragment as its view.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentSearchGrammarBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; a differently typed root
   * fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvGrammar;

  @NonNull
  public final TextView txtNoResultSearch;

  private FragmentSearchGrammarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPlaceHolder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvGrammar, @NonNull TextView txtNoResultSearch) {
    this.rootView = rootView;
    this.imgPlaceHolder = imgPlaceHolder;
    this.progressBar = progressBar;
    this.rcvGrammar = rcvGrammar;
    this.txtNoResultSearch = txtNoResultSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; the parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_search_grammar, parent, false);
    // true with a null parent cannot work, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGrammarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // The labelled block lets every failed lookup share the single throw below; id always holds
    // the ID being looked up at that moment.
    missingId: {
      id = R.id.imgPlaceHolder;
      AppCompatImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvGrammar;
      RecyclerView rcvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (rcvGrammar == null) {
        break missingId;
      }

      id = R.id.txtNoResultSearch;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragmentSearchGrammarBinding((ConstraintLayout) rootView, imgPlaceHolder,
          progressBar, rcvGrammar, txtNoResultSearch);
    }
    // Example: with imgPlaceHolder present but progressBar missing, the break leaves id at
    // R.id.progressBar and the message ends with that resource's package:id/progressBar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
