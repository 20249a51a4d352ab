/*
 * Holds typed references to the views of the activity_main layout. These are a bottom navigation
 * view, a ViewPager2 and the included ad banner, whose root is wrapped in a nested
 * LayoutAdsBannerBinding. inflate builds the tree and hands its root to bind, which looks up those
 * three children by id and throws with the name of the first one missing. The root must be a
 * RelativeLayout and is stored twice, privately for getRoot and in the public rootView field.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinero.koreandictionary.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LayoutAdsBannerBinding idLayoutAdsBanner;

  /**
   * The same object as rootView_ and the value getRoot returns; the trailing underscore on the
   * private field keeps the two names apart.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView_,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull LayoutAdsBannerBinding idLayoutAdsBanner, @NonNull RelativeLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView_ = rootView_;
    this.bottomNavigation = bottomNavigation;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params while still
    // returning the new root for bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.idLayoutAdsBanner;
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

      // The bind parameter is itself named rootView, so this local takes the underscore. The local
      // is passed into the constructor's rootView slot while the cast parameter fills rootView_,
      // and both are the same view.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation,
          binding_idLayoutAdsBanner, rootView_, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
