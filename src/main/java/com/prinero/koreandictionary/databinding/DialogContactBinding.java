/*
 * Wraps the contact dialog layout, a ConstraintLayout with four TextViews, an ImageView and a
 * Guideline, in typed fields. Either inflate overload builds the tree from R.layout.dialog_contact
 * and passes it to bind. bind looks up all six children in order and constructs the binding only
 * when each is found. Fields are final and set once in the private constructor.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEmail;

  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final ImageView imgLogo;

  /**
   * A Guideline only positions the views constrained to it and draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final TextView txtTitle;

  private DialogContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEmail,
      @NonNull TextView btnFacebook, @NonNull TextView btnPhone, @NonNull ImageView imgLogo,
      @NonNull Guideline line, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnPhone = btnPhone;
    this.imgLogo = imgLogo;
    this.line = line;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply the root's layout
    // params without attaching it. The addView below does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    // A failed lookup breaks out with id still set and skips the return. For example, if
    // btnFacebook is absent, id is R.id.btnFacebook and the message ends with
    // com.prinero.koreandictionary:id/btnFacebook.
    missingId: {
      id = R.id.btnEmail;
      TextView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnPhone;
      TextView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogContactBinding((ConstraintLayout) rootView, btnEmail, btnFacebook, btnPhone,
          imgLogo, line, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
