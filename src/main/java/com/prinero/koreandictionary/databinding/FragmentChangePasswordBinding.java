/*
 * Inflates or wraps the change-password layout and resolves its five required child views into
 * final fields, failing fast when any is absent. Both inflate methods funnel into bind, which
 * looks up each id in a fixed order and calls the private constructor only after every lookup has
 * succeeded, so a half-filled instance never exists. getRoot exposes the LinearLayout root that
 * callers place on screen.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

/**
 * Holds typed references to the views of R.layout.fragment_change_password. Every field is non-null
 * once bind returns, so callers need no null checks.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, the one method the ViewBinding
   * interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpdatePassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtReNewPassword;

  @NonNull
  public final TextView txtError;

  /**
   * Private, so within this class only bind creates instances; it passes the arguments in the
   * order the fields are declared.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpdatePassword, @NonNull EditText edtNewPassword,
      @NonNull EditText edtPassword, @NonNull EditText edtReNewPassword,
      @NonNull TextView txtError) {
    this.rootView = rootView;
    this.btnUpdatePassword = btnUpdatePassword;
    this.edtNewPassword = edtNewPassword;
    this.edtPassword = edtPassword;
    this.edtReNewPassword = edtReNewPassword;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes.
    // The container the view is later added to supplies default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // tried.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first missing view. For example, if
      // btnUpdatePassword and edtNewPassword are present but edtPassword is absent, id is
      // R.id.edtPassword at the break, and edtReNewPassword and txtError are never checked.
      id = R.id.btnUpdatePassword;
      MaterialButton btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtReNewPassword;
      EditText edtReNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtReNewPassword == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all five
      // children were found.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, btnUpdatePassword,
          edtNewPassword, edtPassword, edtReNewPassword, txtError);
    }
    // Reached only by a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
