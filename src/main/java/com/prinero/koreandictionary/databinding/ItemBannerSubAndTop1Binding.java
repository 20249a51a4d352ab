/*
 * Binds the item_banner_sub_and_top1 layout, whose ConstraintLayout root contains a single
 * ShapeableImageView named imgAds. Inflation and direct binding both end in bind, which resolves
 * imgAds by id, fails with a NullPointerException naming the missing id, and only then wraps the
 * cast root and the image in a new instance.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinero.koreandictionary.R;

public final class ItemBannerSubAndTop1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgAds;

  private ItemBannerSubAndTop1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgAds) {
    this.rootView = rootView;
    this.imgAds = imgAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerSubAndTop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerSubAndTop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not the parent, is returned because attachToRoot is false; the parent
    // only supplies layout params, and addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.item_banner_sub_and_top1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerSubAndTop1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If imgAds is not found, the break jumps past the return to the code that reports id.
    missingId: {
      id = R.id.imgAds;
      ShapeableImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new ItemBannerSubAndTop1Binding((ConstraintLayout) rootView, imgAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
