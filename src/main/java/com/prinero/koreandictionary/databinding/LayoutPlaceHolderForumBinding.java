/*
 * Binds the forum placeholder layout, whose image, two texts, progress indicator and
 * ConstraintLayout are placed directly under a caller-supplied parent. Unlike the other bindings
 * it has a single inflate overload that always attaches, then binds the parent itself, so getRoot
 * returns the parent and is typed only as View. bind checks five ids in order and throws naming
 * the first that is missing.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

public final class LayoutPlaceHolderForumBinding implements ViewBinding {
  /**
   * The view passed to bind, of any type; no cast is applied, so the parent may be any ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final ConstraintLayout placeHolder;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvHolderHint;

  @NonNull
  public final TextView tvPlaceHolder;

  private LayoutPlaceHolderForumBinding(@NonNull View rootView,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceHolderForumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the annotation alone does not stop a null parent; it fails fast
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent and returns it, so the layout's
    // views become children of parent and the return value is not needed.
    inflater.inflate(R.layout.layout_place_holder_forum, parent);
    // Binds parent rather than a new root because attaching made parent the container of the
    // inflated views; getRoot therefore yields the view the caller supplied.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlaceHolderForumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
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

      id = R.id.tv_holder_hint;
      TextView tvHolderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderHint == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      return new LayoutPlaceHolderForumBinding(rootView, ivPlaceHolder, placeHolder, progressBar,
          tvHolderHint, tvPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
