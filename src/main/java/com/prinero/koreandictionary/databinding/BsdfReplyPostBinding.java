/*
 * Binds the bsdf_reply_post layout, whose root is a ConstraintLayout, to five typed child fields:
 * an EditText, an ImageView, a ContentLoadingProgressBar, a nested RelativeLayout and a
 * RecyclerView. inflate creates the tree and always ends in bind. bind can also be called directly
 * on a view inflated elsewhere; it either returns a binding with all five views present or throws.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class BsdfReplyPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ContentLoadingProgressBar pgLoadingComment;

  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final RecyclerView rvReplyPost;

  /**
   * Only reachable from bind, which ensures that none of these arguments is null.
   */
  private BsdfReplyPostBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtComment,
      @NonNull ImageView imgSend, @NonNull ContentLoadingProgressBar pgLoadingComment,
      @NonNull RelativeLayout relativeParent, @NonNull RecyclerView rvReplyPost) {
    this.rootView = rootView;
    this.edtComment = edtComment;
    this.imgSend = imgSend;
    this.pgLoadingComment = pgLoadingComment;
    this.relativeParent = relativeParent;
    this.rvReplyPost = rvReplyPost;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdfReplyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdfReplyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and, when requested, added with addView afterwards; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.bsdf_reply_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdfReplyPostBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failed lookup: break skips the constructor
    // call and falls through to the error path, with id still set to the view that was not found.
    missingId: {
      id = R.id.edtComment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.imgSend;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.pgLoadingComment;
      ContentLoadingProgressBar pgLoadingComment = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadingComment == null) {
        break missingId;
      }

      id = R.id.relativeParent;
      RelativeLayout relativeParent = ViewBindings.findChildViewById(rootView, id);
      if (relativeParent == null) {
        break missingId;
      }

      id = R.id.rvReplyPost;
      RecyclerView rvReplyPost = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyPost == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a view of another type passed to
      // bind throws ClassCastException here, after all five children were found.
      return new BsdfReplyPostBinding((ConstraintLayout) rootView, edtComment, imgSend,
          pgLoadingComment, relativeParent, rvReplyPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
