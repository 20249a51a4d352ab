/*
 * Binds the explain panel layout: a header with expand and cancel images, a tab strip and a
 * BottomSheetViewPager, all inside a RelativeLayout root. The inflate overloads create the tree
 * from R.layout.layout_explain and pass it to bind, which looks up five children by id and throws
 * naming the first one absent. relativeExplain is not a child lookup but the root itself, so the
 * binding holds that view twice, through getRoot and through the field.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.BottomSheetViewPager;

public final class LayoutExplainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExpandExplain;

  @NonNull
  public final ImageView imgCancel;

  /**
   * Same object as rootView; both are set from the single view passed to bind.
   */
  @NonNull
  public final RelativeLayout relativeExplain;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BottomSheetViewPager viewPager;

  private LayoutExplainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnExpandExplain, @NonNull ImageView imgCancel,
      @NonNull RelativeLayout relativeExplain, @NonNull RelativeLayout relativeHeader,
      @NonNull TabLayout tabLayout, @NonNull BottomSheetViewPager viewPager) {
    this.rootView = rootView;
    this.btnExpandExplain = btnExpandExplain;
    this.imgCancel = imgCancel;
    this.relativeExplain = relativeExplain;
    this.relativeHeader = relativeHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while attaching is left to the next step
    // so this call returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExplainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_expand_explain;
      ImageView btnExpandExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandExplain == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      // Taken straight from the root rather than searched for, since findChildViewById searches
      // the root's children and not the root itself.
      RelativeLayout relativeExplain = (RelativeLayout) rootView;

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both uses of rootView rely on the RelativeLayout cast; a root of another type throws
      // ClassCastException here even if every child was found.
      return new LayoutExplainBinding((RelativeLayout) rootView, btnExpandExplain, imgCancel,
          relativeExplain, relativeHeader, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
