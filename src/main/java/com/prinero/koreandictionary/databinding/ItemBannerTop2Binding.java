/*
 * Binds the item_banner_top2 layout: a LinearLayout root containing a close-button TextView, a
 * CardView and a ViewPager2. bind looks up the three children in a fixed order and stops at the
 * first one missing, reporting its resource name; when all are found it builds the binding with
 * the root passed twice, once as the getRoot value and once as the public rootView field.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinero.koreandictionary.R;

public final class ItemBannerTop2Binding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnCloseTop2;

  @NonNull
  public final CardView layoutBannerTop2;

  @NonNull
  public final ViewPager2 pagerTop2;

  /**
   * Public alias of the root, so callers can reach the outer LinearLayout by field as well as
   * through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private ItemBannerTop2Binding(@NonNull LinearLayout root, @NonNull TextView btnCloseTop2,
      @NonNull CardView layoutBannerTop2, @NonNull ViewPager2 pagerTop2,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.btnCloseTop2 = btnCloseTop2;
    this.layoutBannerTop2 = layoutBannerTop2;
    this.pagerTop2 = pagerTop2;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerTop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerTop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout itself, so bind receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_banner_top2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerTop2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Order matters only for the error: with both the button and the pager missing, id ends as
    // R.id.btn_close_top2 and only that name is reported.
    missingId: {
      id = R.id.btn_close_top2;
      TextView btnCloseTop2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTop2 == null) {
        break missingId;
      }

      id = R.id.layout_banner_top2;
      CardView layoutBannerTop2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerTop2 == null) {
        break missingId;
      }

      id = R.id.pager_top2;
      ViewPager2 pagerTop2 = ViewBindings.findChildViewById(rootView, id);
      if (pagerTop2 == null) {
        break missingId;
      }

      // No lookup is done for the root; it is the passed view cast once more, so a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ItemBannerTop2Binding((LinearLayout) rootView, btnCloseTop2, layoutBannerTop2,
          pagerTop2, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
