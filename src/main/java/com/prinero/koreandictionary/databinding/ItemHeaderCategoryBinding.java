/*
 * Holds the three MaterialButton children of the item_header_category layout along with its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up the
 * buttons by ID in the order btnNoteHistory, btnSort, btnWordNote. The private constructor runs
 * only after all three lookups succeed, so a returned binding has every public field non-null.
 * Callers then read those final fields directly.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class ItemHeaderCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNoteHistory;

  @NonNull
  public final MaterialButton btnSort;

  @NonNull
  public final MaterialButton btnWordNote;

  private ItemHeaderCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNoteHistory, @NonNull MaterialButton btnSort,
      @NonNull MaterialButton btnWordNote) {
    this.rootView = rootView;
    this.btnNoteHistory = btnNoteHistory;
    this.btnSort = btnSort;
    this.btnWordNote = btnWordNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below, so the
    // root is added to a parent at most once.
    View root = inflater.inflate(R.layout.item_header_category, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCategoryBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported by resource name.
    int id;
    // Example: if btnSort is absent, id already holds R.id.btnSort when the break leaves the
    // block, so the message names btnSort and btnWordNote is never looked up.
    missingId: {
      id = R.id.btnNoteHistory;
      MaterialButton btnNoteHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnNoteHistory == null) {
        break missingId;
      }

      id = R.id.btnSort;
      MaterialButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnWordNote;
      MaterialButton btnWordNote = ViewBindings.findChildViewById(rootView, id);
      if (btnWordNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHeaderCategoryBinding((ConstraintLayout) rootView, btnNoteHistory, btnSort,
          btnWordNote);
    }
    // Turns the numeric ID into its readable resource name so the error names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
