/*
 * Binds the dialog_show_zoom_image layout, exposing a close ImageView and a PhotoView under a
 * RelativeLayout root. Inflating hands the root to bind, which finds both children by id and fails
 * with the first missing id before constructing anything, so both fields are always non-null.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.prinero.koreandictionary.R;

public final class DialogShowZoomImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final PhotoView ivPhotoView;

  private DialogShowZoomImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull PhotoView ivPhotoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivPhotoView = ivPhotoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below just when attachToParent is
    // true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.dialog_show_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowZoomImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is btn_close, then iv_photo_view, so when both are missing the error names
    // btn_close.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_photo_view;
      PhotoView ivPhotoView = ViewBindings.findChildViewById(rootView, R.id.iv_photo_view);
      if (ivPhotoView == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogShowZoomImageBinding((RelativeLayout) rootView, btnClose, ivPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
