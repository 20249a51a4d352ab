/*
 * Binds the item_tool_edit_text_multiple layout, a ConstraintLayout root containing the ImageView
 * imgMultipleTool. Both inflate overloads build the layout and call bind. bind finds
 * imgMultipleTool below the root or throws a NullPointerException naming it.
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

public final class ItemToolEditTextMultipleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMultipleTool;

  private ItemToolEditTextMultipleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMultipleTool) {
    this.rootView = rootView;
    this.imgMultipleTool = imgMultipleTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolEditTextMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolEditTextMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view is added to parent explicitly below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tool_edit_text_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block exits early only when imgMultipleTool is absent, so that is the only id the
   * exception can name. A root other than a ConstraintLayout throws ClassCastException at the
   * final cast.
   */
  @NonNull
  public static ItemToolEditTextMultipleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgMultipleTool;
      ImageView imgMultipleTool = ViewBindings.findChildViewById(rootView, id);
      if (imgMultipleTool == null) {
        break missingId;
      }

      return new ItemToolEditTextMultipleBinding((ConstraintLayout) rootView, imgMultipleTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
