/*
 * Gives typed access to the views of the item_place_holder layout: an image, a linear progress
 * indicator and two text views under a ConstraintLayout root. inflate builds the tree from that
 * layout and passes its root to bind. bind checks each required child in turn, reuses the root
 * itself as the placeHolder field, and builds the binding only when nothing is missing. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

public final class ItemPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  /**
   * placeHolder holds the same object as rootView and getRoot(), so changes made through either
   * are visible through both.
   */
  @NonNull
  public final ConstraintLayout placeHolder;

  /**
   * The type must be the material LinearProgressIndicator. A view of another class with this id
   * makes bind fail at the assignment.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvHolderHint;

  @NonNull
  public final TextView tvPlaceHolder;

  private ItemPlaceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlaceHolder, @NonNull ConstraintLayout placeHolder,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView tvHolderHint,
      @NonNull TextView tvPlaceHolder) {
    this.rootView = rootView;
    this.ivPlaceHolder = ivPlaceHolder;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
    this.tvHolderHint = tvHolderHint;
    this.tvPlaceHolder = tvPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. When attachToParent is
    // true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.iv_place_holder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only after ivPlaceHolder has been found.
      ConstraintLayout placeHolder = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_holder_hint;
      TextView tvHolderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderHint == null) {
        break missingId;
      }

      // tv_place_holder is checked last. A layout missing both tv_holder_hint and this view
      // reports only tv_holder_hint.
      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      return new ItemPlaceHolderBinding((ConstraintLayout) rootView, ivPlaceHolder, placeHolder,
          progressBar, tvHolderHint, tvPlaceHolder);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name for the
    // message. If the id had no resource entry, this call would itself throw before the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
