/*
 * Gives typed access to the views of the item_pick_image layout, whose root is a FrameLayout.
 * inflate builds the tree and passes the root to bind. bind requires the checkbox, the image and
 * the text view to be present below the root before it calls the private constructor. The first
 * absent one ends binding with a NullPointerException that names its resource.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemPickImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelected;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtRandomImage;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null by the time it returns.
   */
  private ItemPickImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbSelected, @NonNull ImageView imageView,
      @NonNull TextView txtRandomImage) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.imageView = imageView;
    this.txtRandomImage = txtRandomImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens separately below,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pick_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.cbSelected;
      // findChildViewById is generic, so a view of another class under this id fails with a
      // ClassCastException at this assignment instead of returning null.
      AppCompatCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtRandomImage;
      TextView txtRandomImage = ViewBindings.findChildViewById(rootView, id);
      if (txtRandomImage == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all three lookups succeed. A root of the wrong
      // type therefore surfaces as a ClassCastException, not as a missing-view error.
      return new ItemPickImageBinding((FrameLayout) rootView, cbSelected, imageView,
          txtRandomImage);
    }
    // If only txtRandomImage is absent, id holds R.id.txtRandomImage when the block is left, and
    // the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
