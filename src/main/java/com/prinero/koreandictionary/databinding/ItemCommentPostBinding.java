/*
 * Holds typed references to the ConstraintLayout root of item_comment_post and to the thirteen
 * views under it: a nested ConstraintLayout, a CircleImageView from the hdodenhof library, image
 * views, linear layouts and text views. inflate builds the view tree and hands it to bind, which
 * resolves the children one id at a time and constructs the binding only once all thirteen are
 * present. A returned binding therefore never carries a null field; a missing id aborts with a
 * NullPointerException naming that id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCommentContent;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout lnComment;

  @NonNull
  public final LinearLayout lnLike;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentInfo;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShowCommentChild;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every argument
   * after its null checks.
   */
  private ItemCommentPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCommentContent, @NonNull CircleImageView imgAvatar,
      @NonNull ImageView imgComment, @NonNull ImageView imgLike, @NonNull ImageView imgMore,
      @NonNull LinearLayout lnComment, @NonNull LinearLayout lnLike,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentInfo, @NonNull TextView tvLikeCount,
      @NonNull TextView tvShowCommentChild, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.constraintCommentContent = constraintCommentContent;
    this.imgAvatar = imgAvatar;
    this.imgComment = imgComment;
    this.imgLike = imgLike;
    this.imgMore = imgMore;
    this.lnComment = lnComment;
    this.lnLike = lnLike;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentInfo = tvCommentInfo;
    this.tvLikeCount = tvLikeCount;
    this.tvShowCommentChild = tvShowCommentChild;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here and attaching happens below, so bind receives the
    // inflated root itself; inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.item_comment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children hold these ids; findChildViewById searches the children of
   * rootView, not rootView itself, and returns null for every id when rootView is not a ViewGroup.
   */
  @NonNull
  public static ItemCommentPostBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // A layout lacking both imgLike and tvUsername reports only imgLike, because the checks stop
    // at the first gap in this order.
    missingId: {
      id = R.id.constraintCommentContent;
      // The local's declared type fixes the generic return of findChildViewById; a view with this
      // id but of another type passes no null check and fails with ClassCastException at this
      // assignment.
      ConstraintLayout constraintCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintCommentContent == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgComment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.lnComment;
      LinearLayout lnComment = ViewBindings.findChildViewById(rootView, id);
      if (lnComment == null) {
        break missingId;
      }

      id = R.id.lnLike;
      LinearLayout lnLike = ViewBindings.findChildViewById(rootView, id);
      if (lnLike == null) {
        break missingId;
      }

      id = R.id.tvCommentContent;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentInfo;
      TextView tvCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentInfo == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvShowCommentChild;
      TextView tvShowCommentChild = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCommentChild == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after every child id has
      // resolved.
      return new ItemCommentPostBinding((ConstraintLayout) rootView, constraintCommentContent,
          imgAvatar, imgComment, imgLike, imgMore, lnComment, lnLike, tvCommentContent,
          tvCommentCount, tvCommentInfo, tvLikeCount, tvShowCommentChild, tvUsername);
    }
    // Reached only by a break; id holds whichever lookup failed, and its entry name, such as
    // tvShowCommentChild, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
