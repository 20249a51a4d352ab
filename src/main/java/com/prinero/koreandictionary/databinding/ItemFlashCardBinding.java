/*
 * Binds the item_flash_card layout, whose only exposed view is its FrameLayout root. Unlike
 * bindings that search for children, bind looks nothing up. It checks the root for null, casts it,
 * and stores the same object in both rootView and frameLayoutFlashCard.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

public final class ItemFlashCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutFlashCard;

  private ItemFlashCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutFlashCard) {
    this.rootView = rootView;
    this.frameLayoutFlashCard = frameLayoutFlashCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, not by the inflater, so a true
    // value requires a non-null parent.
    View root = inflater.inflate(R.layout.item_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashCardBinding bind(@NonNull View rootView) {
    // Reports a null root as "rootView" instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the flash-card frame itself, so getRoot() and frameLayoutFlashCard
    // return the same instance. The cast throws ClassCastException for any root that is not a
    // FrameLayout.
    FrameLayout frameLayoutFlashCard = (FrameLayout) rootView;

    return new ItemFlashCardBinding((FrameLayout) rootView, frameLayoutFlashCard);
  }
}
