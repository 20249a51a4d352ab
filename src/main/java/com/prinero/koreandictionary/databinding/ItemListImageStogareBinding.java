/*
 * Gives typed access to the views of the item_list_image_stogare layout: the RelativeLayout root,
 * a ShapeableImageView and an ImageView. Both inflate overloads inflate that layout and hand the
 * result to bind, which can also be called on a view already inflated from it. bind looks up each
 * required child in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinero.koreandictionary.R;

public final class ItemListImageStogareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imvHeader;

  @NonNull
  public final ImageView roundSelected;

  private ItemListImageStogareBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imvHeader, @NonNull ImageView roundSelected) {
    this.rootView = rootView;
    this.imvHeader = imvHeader;
    this.roundSelected = roundSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListImageStogareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListImageStogareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and the view is added by hand, so inflate returns the
    // layout root rather than the parent; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_image_stogare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListImageStogareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id of the view
      // that was missing.
      id = R.id.imvHeader;
      ShapeableImageView imvHeader = ViewBindings.findChildViewById(rootView, R.id.imvHeader);
      if (imvHeader == null) {
        break missingId;
      }

      id = R.id.roundSelected;
      ImageView roundSelected = ViewBindings.findChildViewById(rootView, R.id.roundSelected);
      if (roundSelected == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemListImageStogareBinding((RelativeLayout) rootView, imvHeader, roundSelected);
    }
    // getResourceName yields a name such as "com.prinero.koreandictionary:id/imvHeader" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
