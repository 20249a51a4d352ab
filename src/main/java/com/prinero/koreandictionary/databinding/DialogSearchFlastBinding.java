/*
 * Binds the dialog_search_flast layout: a search text field, a RecyclerView for the word list and
 * a no-result text, under a ConstraintLayout root. The inflate overloads create the views and bind
 * resolves them by ID, throwing if any is missing. Callers fill rcvWords with results and show or
 * hide txtNoResultSearch through these fields.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogSearchFlastBinding implements ViewBinding {
  /**
   * getRoot returns this root as the dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearchView;

  @NonNull
  public final RecyclerView rcvWords;

  @NonNull
  public final TextView txtNoResultSearch;

  private DialogSearchFlastBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearchView, @NonNull RecyclerView rcvWords,
      @NonNull TextView txtNoResultSearch) {
    this.rootView = rootView;
    this.edtSearchView = edtSearchView;
    this.rcvWords = rcvWords;
    this.txtNoResultSearch = txtNoResultSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFlastBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchFlastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach=false lets the inflater fit layout params to parent while still
    // returning the inflated root; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_search_flast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchFlastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtSearchView;
      EditText edtSearchView = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchView == null) {
        break missingId;
      }

      id = R.id.rcvWords;
      // The lookup type comes from the variable, so the rcvWords ID must belong to a RecyclerView
      // or this assignment throws ClassCastException.
      RecyclerView rcvWords = ViewBindings.findChildViewById(rootView, id);
      if (rcvWords == null) {
        break missingId;
      }

      id = R.id.txt_no_result_search;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout.
      return new DialogSearchFlastBinding((ConstraintLayout) rootView, edtSearchView, rcvWords,
          txtNoResultSearch);
    }
    // If, for example, txt_no_result_search is absent, id holds that ID and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
