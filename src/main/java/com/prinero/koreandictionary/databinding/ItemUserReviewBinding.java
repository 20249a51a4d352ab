/*
 * Binds the item_user_review layout, whose LinearLayoutCompat root holds a ShapeableImageView and
 * two text views. The inflate overloads create the view tree and pass it to bind. bind resolves
 * the image, then the content text, then the title text, and throws on the first one it cannot
 * find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinero.koreandictionary.R;

public final class ItemUserReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView imgUserReview;

  @NonNull
  public final TextView txtContentReview;

  @NonNull
  public final TextView txtTitleReview;

  private ItemUserReviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView imgUserReview, @NonNull TextView txtContentReview,
      @NonNull TextView txtTitleReview) {
    this.rootView = rootView;
    this.imgUserReview = imgUserReview;
    this.txtContentReview = txtContentReview;
    this.txtTitleReview = txtTitleReview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; the manual add below keeps bind working on the inflated root.
    View root = inflater.inflate(R.layout.item_user_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReviewBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides the reported id: with both txtContentReview and
    // txtTitleReview absent, the message names txtContentReview.
    missingId: {
      id = R.id.imgUserReview;
      ShapeableImageView imgUserReview = ViewBindings.findChildViewById(rootView,
          R.id.imgUserReview);
      if (imgUserReview == null) {
        break missingId;
      }

      id = R.id.txtContentReview;
      TextView txtContentReview = ViewBindings.findChildViewById(rootView,
          R.id.txtContentReview);
      if (txtContentReview == null) {
        break missingId;
      }

      id = R.id.txtTitleReview;
      TextView txtTitleReview = ViewBindings.findChildViewById(rootView, R.id.txtTitleReview);
      if (txtTitleReview == null) {
        break missingId;
      }

      // The lookups only check children, so a root that is not a LinearLayoutCompat still gets
      // this far and then fails on the cast.
      return new ItemUserReviewBinding((LinearLayoutCompat) rootView, imgUserReview,
          txtContentReview, txtTitleReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
