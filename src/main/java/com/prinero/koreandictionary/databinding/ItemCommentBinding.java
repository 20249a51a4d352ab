/*
 * Binds item_comment: a RelativeLayout root holding a delete button, a CircleImageView avatar, a
 * like icon, a separate RelativeLayout for likes, and text views for the comment, like count and
 * user name. bind looks up the seven children one after another, stops at the first missing one
 * and throws a NullPointerException with its full resource name, and otherwise hands the cast root
 * and all seven views to the private constructor. Both inflate variants go through bind, so
 * callers never receive a partly filled binding.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDelete;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLike;

  /**
   * A RelativeLayout of its own, separate from the root; it is found by id like the other
   * children.
   */
  @NonNull
  public final RelativeLayout layoutLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNumLike;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private ItemCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnDelete, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivLike, @NonNull RelativeLayout layoutLike,
      @NonNull TextView tvComment, @NonNull TextView tvNumLike, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.layoutLike = layoutLike;
    this.tvComment = tvComment;
    this.tvNumLike = tvNumLike;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the comment layout itself; the parent only supplies
    // layout params, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order btn_delete, iv_avatar, iv_like, layout_like, tv_comment,
    // tv_num_like, tv_username; with several views missing, only the first in that order is
    // reported.
    missingId: {
      id = R.id.btn_delete;
      AppCompatImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layout_like;
      RelativeLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_num_like;
      TextView tvNumLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLike == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ItemCommentBinding((RelativeLayout) rootView, btnDelete, ivAvatar, ivLike,
          layoutLike, tvComment, tvNumLike, tvUsername);
    }
    // The full resource name is used, so a missing comment view reads
    // "com.prinero.koreandictionary:id/tv_comment".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException from bind and from both inflate
    // variants; no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
