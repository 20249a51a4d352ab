/*
 * Binds the install-app dialog layout, a CardView root holding one ImageView and four TextViews.
 * Either inflate overload builds the tree from R.layout.dialog_install_app and passes it to bind.
 * bind looks up the five children in declaration order and calls the private constructor only when
 * all are found; otherwise it throws, naming the first missing ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogInstallAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * The field name follows the layout ID tv_udpate. bind refers to R.id.tv_udpate, so changing
   * that ID in the layout means changing it here too.
   */
  @NonNull
  public final TextView tvUdpate;

  private DialogInstallAppBinding(@NonNull CardView rootView, @NonNull ImageView ivBadge,
      @NonNull TextView tvBadge, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvUdpate) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.tvBadge = tvBadge;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvUdpate = tvUdpate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to produce layout params for the root. addView attaches it afterward
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_install_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallAppBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    // Each failed lookup leaves id at that view's ID and breaks here; for example, a missing
    // tv_cancel yields a message ending in :id/tv_cancel.
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_udpate;
      TextView tvUdpate = ViewBindings.findChildViewById(rootView, id);
      if (tvUdpate == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a CardView.
      return new DialogInstallAppBinding((CardView) rootView, ivBadge, tvBadge, tvCancel, tvContent,
          tvUdpate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
