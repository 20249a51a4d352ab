/*
 * Holds typed references to the views of the activity_login layout. inflate builds the tree and
 * passes its root to bind, which makes twenty-five required lookups by id in field order and
 * throws with the resource name of the first one missing. One lookup, the ad banner, is not kept
 * as a view. Its root is handed to LayoutAdsBannerBinding.bind and the resulting nested binding is
 * stored, so code reaches the banner's views through idLayoutAdsBanner. The root must be a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinero.koreandictionary.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root; bind fills it with the very view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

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

  /**
   * The input fields are typed as the Material TextInputEditText. If the layout gives one of these
   * ids a plain EditText, bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtRePassword;

  /**
   * A ConstraintLayout Flow helper, a virtual layout that positions the views it references. It is
   * looked up and stored like any other view.
   */
  @NonNull
  public final Flow flowMessage;

  /**
   * A nested binding rather than a view: bind wraps the included banner's root with
   * LayoutAdsBannerBinding.bind.
   */
  @NonNull
  public final LayoutAdsBannerBinding idLayoutAdsBanner;

  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Each TextInputLayout is its own lookup, and nothing here links it to an input field. Pairing
   * them is left to the code that uses this holder.
   */
  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutRePassword;

  /**
   * Three separate progress bars, each a required lookup of its own.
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
   * Private, and called only from bind once all twenty-five lookups have succeeded. Every argument
   * is therefore non-null, so the fields can be final and NonNull.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnForgotPassword, @NonNull MaterialButton btnSignIn,
      @NonNull MaterialButton btnSignInFacebook, @NonNull MaterialButton btnSignInGoogle,
      @NonNull TextView btnSignUp, @NonNull TextView btnSkip, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtPassword, @NonNull TextInputEditText edtRePassword,
      @NonNull Flow flowMessage, @NonNull LayoutAdsBannerBinding idLayoutAdsBanner,
      @NonNull ImageView imgLogin, @NonNull RelativeLayout layoutContent,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutPassword,
      @NonNull TextInputLayout layoutRePassword, @NonNull ProgressBar progressBarLoading,
      @NonNull ProgressBar progressBarLoadingWithFacebook,
      @NonNull ProgressBar progressBarLoadingWithGoogle, @NonNull TextView txtDescSendEmail,
      @NonNull TextView txtError, @NonNull TextView txtMessageSignIn,
      @NonNull TextView txtMessageSignUp, @NonNull TextView txtTitleLogin) {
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
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.imgLogin = imgLogin;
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
  public ConstraintLayout getRoot() {
    // This narrows the return type of ViewBinding.getRoot, so callers receive the ConstraintLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching by hand matters because an attaching
    // inflate would return the parent instead of the new root that bind needs. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup sets id first, then breaks out on null, which skips the return so the throw
    // below reports the id that failed. The order of lookups decides which id is named when
    // several views are missing. For example, with btnBack absent the message names btnBack even
    // if later views are missing too.
    missingId: {
      id = R.id.btnBack;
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

      // The banner's root is fetched as a plain View because it serves only as input to the nested
      // binding.
      id = R.id.idLayoutAdsBanner;
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      // This runs before the remaining lookups, and id is not updated during it. Any exception it
      // throws therefore leaves this method at once, unchanged, before imgLogin and the later ids
      // are checked.
      LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

      id = R.id.imgLogin;
      ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogin == null) {
        break missingId;
      }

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

      // Argument order must match the constructor. Many neighbouring TextView and ProgressBar
      // arguments share a type, so a swap would still compile but bind the wrong views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnBack, btnForgotPassword,
          btnSignIn, btnSignInFacebook, btnSignInGoogle, btnSignUp, btnSkip, edtEmail, edtPassword,
          edtRePassword, flowMessage, binding_idLayoutAdsBanner, imgLogin, layoutContent,
          layoutEmail, layoutPassword, layoutRePassword, progressBarLoading,
          progressBarLoadingWithFacebook, progressBarLoadingWithGoogle, txtDescSendEmail, txtError,
          txtMessageSignIn, txtMessageSignUp, txtTitleLogin);
    }
    // id here is the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
