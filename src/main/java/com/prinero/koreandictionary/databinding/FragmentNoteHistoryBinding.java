/*
 * Wraps the fragment_note_history layout so callers get typed references to its list and its
 * empty-state placeholder without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which resolves each required child once and passes them to the
 * private constructor. bind can also be called directly on an already inflated view, and getRoot
 * returns the container.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentNoteHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested holder for the included placeholder layout, built by PlaceHolderEmptyBinding.bind from
   * the view found under the place_holder id.
   */
  @NonNull
  public final PlaceHolderEmptyBinding placeHolder;

  @NonNull
  public final RecyclerView rcvNoteHistory;

  private FragmentNoteHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaceHolderEmptyBinding placeHolder, @NonNull RecyclerView rcvNoteHistory) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
    this.rcvNoteHistory = rcvNoteHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs; attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_note_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      PlaceHolderEmptyBinding binding_placeHolder = PlaceHolderEmptyBinding.bind(placeHolder);

      id = R.id.rcvNoteHistory;
      RecyclerView rcvNoteHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvNoteHistory == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a view of another type
      // fails here with a ClassCastException.
      return new FragmentNoteHistoryBinding((ConstraintLayout) rootView, binding_placeHolder,
          rcvNoteHistory);
    }
    // Reached only through a break, so id still holds the lookup that failed; a missing list gives
    // a message ending in id/rcvNoteHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
