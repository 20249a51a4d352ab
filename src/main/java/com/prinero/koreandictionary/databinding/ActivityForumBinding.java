/*
 * Gives typed access to the views of the activity_forum layout. An inflate method inflates the
 * layout and passes the root to bind, or a caller can call bind directly on a view inflated
 * elsewhere. bind looks up each id in sequence under the root and builds one instance holding
 * final references, or throws as soon as a required view is absent. Nothing is shared between
 * instances, and no field changes after construction.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinero.koreandictionary.R;

/**
 * A returned instance always has all of its fields set, because the constructor is called only at
 * the end of a run of bind in which every lookup succeeded.
 */
public final class ActivityForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAdsBannerBinding idLayoutAdsBanner;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A ConstraintLayout found by id below the root, distinct from rootView even though the two
   * share a type.
   */
  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ProgressBar progressFilter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final View viewNoti;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private ActivityForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdsBannerBinding idLayoutAdsBanner, @NonNull ImageView imgFilter,
      @NonNull ImageView imgNotification, @NonNull ImageView imgSearch,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutToolbar,
      @NonNull ProgressBar progressFilter, @NonNull TabLayout tabLayout, @NonNull TextView tvBadge,
      @NonNull TextView tvPost, @NonNull View viewNoti, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.imgFilter = imgFilter;
    this.imgNotification = imgNotification;
    this.imgSearch = imgSearch;
    this.ivBack = ivBack;
    this.layoutToolbar = layoutToolbar;
    this.progressFilter = progressFilter;
    this.tabLayout = tabLayout;
    this.tvBadge = tvBadge;
    this.tvPost = tvPost;
    this.viewNoti = viewNoti;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the inflater returns the layout's own root, which
    // bind expects. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_forum, parent, false);
    // This branch requires a non-null parent; calling inflate with a null parent and true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from activity_forum. Ids are checked in the order written,
   * and only the first absent one is reported.
   */
  @NonNull
  public static ActivityForumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The included layout is checked first, so if it is absent, no other view is looked up.
      id = R.id.idLayoutAdsBanner;
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      // The nested bind runs on the included view before the remaining lookups continue.
      LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgNotification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // The resource id is iv_back, while the field is ivBack. An error message shows the resource
      // form.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.progressFilter;
      ProgressBar progressFilter = ViewBindings.findChildViewById(rootView, id);
      if (progressFilter == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.viewNoti;
      View viewNoti = ViewBindings.findChildViewById(rootView, id);
      if (viewNoti == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root view is of another
      // type.
      return new ActivityForumBinding((ConstraintLayout) rootView, binding_idLayoutAdsBanner,
          imgFilter, imgNotification, imgSearch, ivBack, layoutToolbar, progressFilter, tabLayout,
          tvBadge, tvPost, viewNoti, viewPager);
    }
    // Reached only by a break. The numeric id is resolved to its full resource name, so the
    // message reads like "Missing required view with ID: package:id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
