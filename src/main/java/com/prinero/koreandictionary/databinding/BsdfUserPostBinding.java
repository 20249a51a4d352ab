/*
 * Binds the bsdf_user_post layout, a RelativeLayout root, to a close ImageView, a placeholder
 * group with image and text, a linear progress indicator, a RecyclerView, a LinearLayout and a
 * title TextView. inflate produces the view tree and passes it to bind. bind first checks the
 * root's type, then looks up eight children by id, and either constructs the binding or throws
 * with the name of the first missing id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

public final class BsdfUserPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Identical to the object getRoot returns, since bind passes the same cast root for both
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout coordinatorParent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final ConstraintLayout placeHolder;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final TextView tvPlaceHolder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all ten references non-null.
   */
  private BsdfUserPostBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coordinatorParent, @NonNull ImageView imgClose,
      @NonNull AppCompatImageView ivPlaceHolder, @NonNull ConstraintLayout placeHolder,
      @NonNull LinearProgressIndicator progressBar, @NonNull RecyclerView rvPost,
      @NonNull LinearLayout toolBar, @NonNull TextView tvPlaceHolder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coordinatorParent = coordinatorParent;
    this.imgClose = imgClose;
    this.ivPlaceHolder = ivPlaceHolder;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
    this.rvPost = rvPost;
    this.toolBar = toolBar;
    this.tvPlaceHolder = tvPlaceHolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdfUserPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdfUserPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added explicitly below only when asked; attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bsdf_user_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdfUserPostBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the child lookups, the root cast runs first and outside the null checks: a root that
    // is not a RelativeLayout throws ClassCastException before any id is searched.
    missingId: {
      // The root view itself serves as the coordinator parent.
      RelativeLayout coordinatorParent = (RelativeLayout) rootView;

      // Lookups run in a fixed order and break at the first null, leaving id set to that view's id
      // for the message below.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ConstraintLayout placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPost;
      RecyclerView rvPost = ViewBindings.findChildViewById(rootView, id);
      if (rvPost == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BsdfUserPostBinding((RelativeLayout) rootView, coordinatorParent, imgClose,
          ivPlaceHolder, placeHolder, progressBar, rvPost, toolBar, tvPlaceHolder, tvTitle);
    }
    // Converts the numeric id into its resource name; with imgClose absent, the text is "Missing
    // required view with ID: " followed by a name ending in id/imgClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
