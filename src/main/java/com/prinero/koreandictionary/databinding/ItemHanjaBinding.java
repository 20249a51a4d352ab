/*
 * Wraps the item_hanja layout, whose root is a ConstraintLayout, without exposing any child views;
 * both inflate overloads end in bind, which only checks for null and casts the root.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

public final class ItemHanjaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ItemHanjaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHanjaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHanjaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent without attaching the view; attaching happens in the check below.
    View root = inflater.inflate(R.layout.item_hanja, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHanjaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new ItemHanjaBinding((ConstraintLayout) rootView);
  }
}
