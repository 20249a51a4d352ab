/*
 * Gives typed access to the views of the item_reply_comment layout: an avatar, icon images, two
 * LinearLayout containers, an inner ConstraintLayout and several text views under a
 * ConstraintLayout root. inflate builds the tree from that layout and passes its root to bind.
 * bind looks up all twelve children by id, in declaration order, before calling the private
 * constructor. The first child not found ends binding with a NullPointerException that names its
 * resource, so a returned binding always has every field set.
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

public final class ItemReplyCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, this ConstraintLayout is a separate child found by id, so it is a different
   * object from getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintCommentContent;

  /**
   * imgAvatar must be a de.hdodenhof CircleImageView. A view of another class with this id fails
   * with a ClassCastException during bind.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMore;

  /**
   * lnComment and lnLike are checked independently of imgComment and imgLike. bind does not verify
   * any nesting between them.
   */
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
  public final TextView tvUsername;

  /**
   * Thirteen arguments, the root followed by the twelve children in field order. Several TextView
   * parameters sit side by side, so the argument order at the call in bind is what keeps each
   * field matched to its id.
   */
  private ItemReplyCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCommentContent, @NonNull CircleImageView imgAvatar,
      @NonNull ImageView imgComment, @NonNull ImageView imgLike, @NonNull ImageView imgMore,
      @NonNull LinearLayout lnComment, @NonNull LinearLayout lnLike,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentInfo, @NonNull TextView tvLikeCount,
      @NonNull TextView tvUsername) {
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
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, the view a caller attaches or hands to a list adapter.
    return rootView;
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent-derived layout params and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Twelve lookups, from constraintCommentContent to tvUsername. Because they run one after
    // another, a layout with several missing ids reports only the earliest in this sequence.
    missingId: {
      id = R.id.constraintCommentContent;
      // findChildViewById searches only below rootView, so this id must belong to a nested view,
      // not to the root itself.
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

      // For example, if lnLike and tvCommentInfo are both missing, id is R.id.lnLike when the
      // block is left, and the later lookups are skipped.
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

      // tvUsername is the final lookup. Getting past it means all twelve children exist with the
      // expected types.
      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root cast runs only after all children are found. A root that is not a
      // ConstraintLayout raises ClassCastException here instead of the missing-view error.
      return new ItemReplyCommentBinding((ConstraintLayout) rootView, constraintCommentContent,
          imgAvatar, imgComment, imgLike, imgMore, lnComment, lnLike, tvCommentContent,
          tvCommentCount, tvCommentInfo, tvLikeCount, tvUsername);
    }
    // getResourceName converts the last recorded id into its qualified resource name, so the
    // message identifies the missing view without a numeric lookup by the reader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
