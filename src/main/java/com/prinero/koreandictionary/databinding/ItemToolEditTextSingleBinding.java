/*
 * Binds the item_tool_edit_text_single layout, exposing the ConstraintLayout root a second time as
 * containerItemSingle, alongside the ImageView imgSingleTool. inflate creates the tree and passes
 * the root to bind. bind takes the container directly from the root and searches only for
 * imgSingleTool.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemToolEditTextSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root cast to ConstraintLayout, not a view looked up
   * by id.
   */
  @NonNull
  public final ConstraintLayout containerItemSingle;

  @NonNull
  public final ImageView imgSingleTool;

  private ItemToolEditTextSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerItemSingle, @NonNull ImageView imgSingleTool) {
    this.rootView = rootView;
    this.containerItemSingle = containerItemSingle;
    this.imgSingleTool = imgSingleTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolEditTextSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolEditTextSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_tool_edit_text_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container needs no lookup because it is the root. A root of another type throws
   * ClassCastException before imgSingleTool is searched, and an absent imgSingleTool is the only
   * case that reaches the NullPointerException.
   */
  @NonNull
  public static ItemToolEditTextSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout containerItemSingle = (ConstraintLayout) rootView;

      id = R.id.imgSingleTool;
      ImageView imgSingleTool = ViewBindings.findChildViewById(rootView, id);
      if (imgSingleTool == null) {
        break missingId;
      }

      return new ItemToolEditTextSingleBinding((ConstraintLayout) rootView, containerItemSingle,
          imgSingleTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
