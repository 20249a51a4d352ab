/*
 * Binds item_button_setting, whose root view is itself a TextView; the binding exposes that one
 * view both through getRoot and as txtItem.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

public final class ItemButtonSettingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtItem;

  private ItemButtonSettingBinding(@NonNull TextView rootView, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself is returned; addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.item_button_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonSettingBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a binding with null fields from being
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made; a root that is not a TextView fails this cast with
    // ClassCastException.
    TextView txtItem = (TextView) rootView;

    return new ItemButtonSettingBinding((TextView) rootView, txtItem);
  }
}
