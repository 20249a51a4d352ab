/*
 * Binds the dialog_activation_code layout to a MaterialButton, an EditText and a TextView under a
 * ConstraintLayout root. bind looks up the three views in that order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id. Both inflate overloads end in bind.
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

public final class DialogActivationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnActivateCode;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final TextView txtTitle;

  private DialogActivationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnActivateCode, @NonNull EditText edtCode,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnActivateCode = btnActivateCode;
    this.edtCode = edtCode;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater derive the root's layout params from
    // parent without adding it; the addView below does the adding when requested.
    View root = inflater.inflate(R.layout.dialog_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivationCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and lands on the error path, with id naming the
    // lookup that returned null.
    missingId: {
      id = R.id.btnActivateCode;
      MaterialButton btnActivateCode = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateCode == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogActivationCodeBinding((ConstraintLayout) rootView, btnActivateCode, edtCode,
          txtTitle);
    }
    // For a missing edtCode, the message ends with the name id/edtCode rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
