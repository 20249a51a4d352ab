/*
 * Binds the fragment_group_flash_card layout, whose only exposed view is the FrameLayout root
 * itself. inflate builds the tree and hands the root to bind, which does no child lookups and
 * stores the same object as both rootView and viewParent.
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

public final class FragmentGroupFlashCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewParent;

  private FragmentGroupFlashCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewParent) {
    this.rootView = rootView;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupFlashCardBinding bind(@NonNull View rootView) {
    // The check runs despite the annotation, so a null argument fails at once with the message
    // rootView rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a FrameLayout, or this cast throws ClassCastException; viewParent
    // and getRoot then return one instance.
    FrameLayout viewParent = (FrameLayout) rootView;

    return new FragmentGroupFlashCardBinding((FrameLayout) rootView, viewParent);
  }
}
