/*
 * Binds item_reult_flash_card, exposing its ConstraintLayout root plus an image view and a text
 * view. inflate builds the tree, attaches it if asked, and calls bind. bind checks imgResult, then
 * txtResult, and throws a NullPointerException with the resource name of the first one not found.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * Typed references to the views of item_reult_flash_card, one row of the flash card result list.
 */
public final class ItemReultFlashCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final TextView txtResult;

  private ItemReultFlashCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgResult, @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.imgResult = imgResult;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReultFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReultFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs.
    // Attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.item_reult_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReultFlashCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names imgResult.
      id = R.id.imgResult;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top element changes
      // type.
      return new ItemReultFlashCardBinding((ConstraintLayout) rootView, imgResult, txtResult);
    }
    // Resolved from the root's resources, so the message shows the qualified resource name rather
    // than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
