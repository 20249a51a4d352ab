/*
 * Wraps the views of the activation-error dialog layout so callers can use them directly instead
 * of looking each one up. Either inflate method builds the layout and hands its root to bind. bind
 * finds six child views by ID in a fixed order and passes them, with the root cast to
 * RelativeLayout, to the private constructor. If any view is absent, no binding is built and a
 * NullPointerException names the first missing ID. Once built, the fields never change and always
 * point into the one inflated tree.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogActivationErrorBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; its type is RelativeLayout because bind casts
   * whatever root it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  private DialogActivationErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNotification, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvAgree, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
    this.rlContainer = rlContainer;
    this.tvAgree = tvAgree;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent,
    // and bind would then search the wrong view; the parent is still passed so layout parameters
    // are resolved. Callers who pass attachToParent true must pass a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_activation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivationErrorBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so a null result breaks to the throw with id naming
    // that view; for example, if only tv_content1 is absent, the first three lookups succeed and
    // the message names tv_content1.
    missingId: {
      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new DialogActivationErrorBinding((RelativeLayout) rootView, imgNotification,
          rlContainer, tvAgree, tvContent1, tvContent2, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; this
    // String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
