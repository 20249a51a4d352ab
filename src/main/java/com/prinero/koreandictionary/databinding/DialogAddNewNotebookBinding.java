/*
 * Binds the add-notebook dialog layout, whose root is a ConstraintLayout holding a MaterialButton,
 * an EditText and a title TextView. inflate creates the view tree and passes its root to bind,
 * which resolves the three children by ID and fails with a NullPointerException naming the first
 * one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class DialogAddNewNotebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddNewNotebook;

  @NonNull
  public final EditText edtNotebook;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only stores the views; all lookups and checks happen in bind, so every field is non-null once
   * an instance exists.
   */
  private DialogAddNewNotebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddNewNotebook, @NonNull EditText edtNotebook,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddNewNotebook = btnAddNewNotebook;
    this.edtNotebook = edtNotebook;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewNotebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand afterward so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_new_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewNotebookBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Lookups run in field order, btnAddNewNotebook first; if edtNotebook is missing, id is left
    // at R.id.edtNotebook and the error names it.
    missingId: {
      id = R.id.btnAddNewNotebook;
      // findChildViewById is generic, so a view that has the right ID but a different class throws
      // ClassCastException at this assignment rather than returning null.
      MaterialButton btnAddNewNotebook = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewNotebook == null) {
        break missingId;
      }

      id = R.id.edtNotebook;
      EditText edtNotebook = ViewBindings.findChildViewById(rootView, id);
      if (edtNotebook == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new DialogAddNewNotebookBinding((ConstraintLayout) rootView, btnAddNewNotebook,
          edtNotebook, txtTitle);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
