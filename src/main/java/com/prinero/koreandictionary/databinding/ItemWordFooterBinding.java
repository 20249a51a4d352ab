/*
 * Wraps the item_word_footer layout, whose ConstraintLayout root is the only view it exposes,
 * since it binds no child views. Both inflate overloads lead to bind, which only checks the root
 * for null and casts it.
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

import java.util.Objects;

public final class ItemWordFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemWordFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies layout params, and the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_word_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordFooterBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, the only check is this one: a null rootView throws
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new ItemWordFooterBinding((ConstraintLayout) rootView);
  }
}
