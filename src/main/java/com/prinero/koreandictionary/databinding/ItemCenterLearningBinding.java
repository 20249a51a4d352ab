/*
 * Wraps the item_center_learning layout, a LinearLayout with no bound children, so the binding
 * carries only its root.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

public final class ItemCenterLearningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCenterLearningBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout itself comes back, with addView used only when
    // attaching is requested.
    View root = inflater.inflate(R.layout.item_center_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterLearningBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard; casting null alone would not
    // throw and would yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCenterLearningBinding((LinearLayout) rootView);
  }
}
