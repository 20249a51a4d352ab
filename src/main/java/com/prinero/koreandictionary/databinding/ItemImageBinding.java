/*
 * Binds item_image, whose root is an AppCompatImageView exposed under two names: rootView and
 * image refer to the same object. bind checks for null and casts, with no child search and no
 * missing-ID path.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The root view itself, so image and getRoot() return the same instance.
   */
  @NonNull
  public final AppCompatImageView image;

  private ItemImageBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatImageView.
    AppCompatImageView image = (AppCompatImageView) rootView;

    return new ItemImageBinding((AppCompatImageView) rootView, image);
  }
}
