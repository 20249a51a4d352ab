/*
 * Gives typed access to the item_native_ads_small layout, whose LinearLayout root contains a
 * TemplateView from the app's nativeads package. bind reads the root itself as layoutNativeSmall
 * and looks up templateView beneath it. When templateView is absent, it throws a
 * NullPointerException naming it.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.nativeads.TemplateView;

public final class ItemNativeAdsSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout layoutNativeSmall;

  @NonNull
  public final TemplateView templateView;

  private ItemNativeAdsSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNativeSmall, @NonNull TemplateView templateView) {
    this.rootView = rootView;
    this.layoutNativeSmall = layoutNativeSmall;
    this.templateView = templateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root the LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.item_native_ads_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdsSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so id is not yet set; if the root is not a
      // LinearLayout the result is a ClassCastException, not the missing-view exception.
      LinearLayout layoutNativeSmall = (LinearLayout) rootView;

      id = R.id.templateView;
      TemplateView templateView = ViewBindings.findChildViewById(rootView, R.id.templateView);
      if (templateView == null) {
        break missingId;
      }

      return new ItemNativeAdsSmallBinding(layoutNativeSmall, layoutNativeSmall, templateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
