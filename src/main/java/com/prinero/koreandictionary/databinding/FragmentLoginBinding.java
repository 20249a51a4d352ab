/*
 * Binds the fragment_login layout, whose root is a NestedScrollView, to 25 typed, final public
 * fields of image, text, button, text-input, progress-bar and Flow views. The inflate overloads
 * create the view tree and pass its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind requires every child to exist and looks them up by ID one after
 * another. It throws a NullPointerException naming the first missing ID, and only when all are
 * found does it build the instance through the private constructor. No nested bindings are
 * involved here.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinero.koreandictionary.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to NestedScrollView only when constructing,
   * so a root of another class fails there after every child lookup has already succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as TextView, not a button class, so callers get only TextView methods on it; the same
   * holds for btnSignUp and btnSkip.
   */
  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final MaterialButton btnSignInFacebook;

  @NonNull
  public final MaterialButton btnSignInGoogle;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtRePassword;

  /**
   * A ConstraintLayout Flow helper; it is a View subclass, so bind finds and requires it by ID
   * like any other child.
   */
  @NonNull
  public final Flow flowMessage;

  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final ImageView imgSkip;

  /**
   * Found by its own ID under the root, so unlike getRoot it refers to a descendant
   * RelativeLayout, not the scroll view.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutRePassword;

  /**
   * One of three separate progress bars, each looked up by its own ID and each required; a layout
   * lacking any one of them makes bind throw.
   */
  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ProgressBar progressBarLoadingWithFacebook;

  @NonNull
  public final ProgressBar progressBarLoadingWithGoogle;

  @NonNull
  public final TextView txtDescSendEmail;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtMessageSignIn;

  @NonNull
  public final TextView txtMessageSignUp;

  @NonNull
  public final TextView txtTitleLogin;

  /**
   * Called only from bind once all 25 lookups succeeded, so none of the arguments is null.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnForgotPassword, @NonNull MaterialButton btnSignIn,
      @NonNull MaterialButton btnSignInFacebook, @NonNull MaterialButton btnSignInGoogle,
      @NonNull TextView btnSignUp, @NonNull TextView btnSkip, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtPassword, @NonNull TextInputEditText edtRePassword,
      @NonNull Flow flowMessage, @NonNull ImageView imgLogin, @NonNull ImageView imgSkip,
      @NonNull RelativeLayout layoutContent, @NonNull TextInputLayout layoutEmail,
      @NonNull TextInputLayout layoutPassword, @NonNull TextInputLayout layoutRePassword,
      @NonNull ProgressBar progressBarLoading,
      @NonNull ProgressBar progressBarLoadingWithFacebook,
      @NonNull ProgressBar progressBarLoadingWithGoogle, @NonNull TextView txtDescSendEmail,
      @NonNull TextView txtError, @NonNull TextView txtMessageSignIn,
      @NonNull TextView txtMessageSignUp, @NonNull TextView txtTitleLogin) {
    // Plain field assignments with no copying or checks; the constructor relies on bind having
    // found every view.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnForgotPassword = btnForgotPassword;
    this.btnSignIn = btnSignIn;
    this.btnSignInFacebook = btnSignInFacebook;
    this.btnSignInGoogle = btnSignInGoogle;
    this.btnSignUp = btnSignUp;
    this.btnSkip = btnSkip;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.edtRePassword = edtRePassword;
    this.flowMessage = flowMessage;
    this.imgLogin = imgLogin;
    this.imgSkip = imgSkip;
    this.layoutContent = layoutContent;
    this.layoutEmail = layoutEmail;
    this.layoutPassword = layoutPassword;
    this.layoutRePassword = layoutRePassword;
    this.progressBarLoading = progressBarLoading;
    this.progressBarLoadingWithFacebook = progressBarLoadingWithFacebook;
    this.progressBarLoadingWithGoogle = progressBarLoadingWithGoogle;
    this.txtDescSendEmail = txtDescSendEmail;
    this.txtError = txtError;
    this.txtMessageSignIn = txtMessageSignIn;
    this.txtMessageSignUp = txtMessageSignUp;
    this.txtTitleLogin = txtTitleLogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment; the returned root
   * is detached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root while
    // still letting a non-null parent supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView is called on null
      // and throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The label lets each failed check jump straight to the error code below, with id set to the
    // ID it just tried; the block can't be left any other way, because its last statement returns.
    missingId: {
      id = R.id.btnBack;
      // The generic return takes its type from the assignment, so a child with this ID but another
      // class throws a ClassCastException here rather than reporting a missing view.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignInFacebook;
      MaterialButton btnSignInFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInFacebook == null) {
        break missingId;
      }

      id = R.id.btnSignInGoogle;
      MaterialButton btnSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInGoogle == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtRePassword;
      TextInputEditText edtRePassword = ViewBindings.findChildViewById(rootView, id);
      if (edtRePassword == null) {
        break missingId;
      }

      id = R.id.flowMessage;
      Flow flowMessage = ViewBindings.findChildViewById(rootView, id);
      if (flowMessage == null) {
        break missingId;
      }

      id = R.id.imgLogin;
      ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogin == null) {
        break missingId;
      }

      id = R.id.imgSkip;
      ImageView imgSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgSkip == null) {
        break missingId;
      }

      // Looked up by ID like the others; the checks follow the field order, so the first absent
      // view in that order is the one reported.
      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutRePassword;
      TextInputLayout layoutRePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutRePassword == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingWithFacebook;
      ProgressBar progressBarLoadingWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingWithFacebook == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingWithGoogle;
      ProgressBar progressBarLoadingWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingWithGoogle == null) {
        break missingId;
      }

      id = R.id.txtDescSendEmail;
      TextView txtDescSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtDescSendEmail == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtMessageSignIn;
      TextView txtMessageSignIn = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageSignIn == null) {
        break missingId;
      }

      id = R.id.txtMessageSignUp;
      TextView txtMessageSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageSignUp == null) {
        break missingId;
      }

      id = R.id.txtTitleLogin;
      TextView txtTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLogin == null) {
        break missingId;
      }

      // All lookups finish before this cast, so a wrong root type surfaces as a ClassCastException
      // and never as the missing-ID message.
      return new FragmentLoginBinding((NestedScrollView) rootView, btnBack, btnForgotPassword,
          btnSignIn, btnSignInFacebook, btnSignInGoogle, btnSignUp, btnSkip, edtEmail, edtPassword,
          edtRePassword, flowMessage, imgLogin, imgSkip, layoutContent, layoutEmail,
          layoutPassword, layoutRePassword, progressBarLoading, progressBarLoadingWithFacebook,
          progressBarLoadingWithGoogle, txtDescSendEmail, txtError, txtMessageSignIn,
          txtMessageSignUp, txtTitleLogin);
    }
    // getResourceName gives the full package:type/entry name for the ID that broke the block, for
    // example the entry for R.id.txtTitleLogin if only that last view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, matching the @NonNull contract
    // of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
