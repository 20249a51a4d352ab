/*
 * Gives typed access to the views of the activity_item_learning layout, whose root is a
 * MotionLayout. An inflate method or a direct call to bind produces an instance. bind searches for
 * each required child by id in order, binds the included layout through its own binding class, and
 * reuses the root as one of the fields. The first id it cannot find ends the search with an
 * exception.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ActivityItemLearningBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Unlike the forum and flash card bindings, this field has the type ItemBannerAdBinding even
   * though its id has the same name, so the fields available on it differ.
   */
  @NonNull
  public final ItemBannerAdBinding idLayoutAdsBanner;

  @NonNull
  public final ImageView imvHeader;

  /**
   * The same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityItemLearningBinding(@NonNull MotionLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout frameLayout, @NonNull ItemBannerAdBinding idLayoutAdsBanner,
      @NonNull ImageView imvHeader, @NonNull MotionLayout motionLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameLayout = frameLayout;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.imvHeader = imvHeader;
    this.motionLayout = motionLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the MotionLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_item_learning, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks, in order: btnBack, frameLayout, the included layout, imvHeader and toolbarTitle. Only
   * the first absent id is reported.
   */
  @NonNull
  public static ActivityItemLearningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.idLayoutAdsBanner;
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      // The nested binding is created before imvHeader is searched, so a failure inside it comes
      // earlier in the sequence.
      ItemBannerAdBinding binding_idLayoutAdsBanner = ItemBannerAdBinding.bind(idLayoutAdsBanner);

      id = R.id.imvHeader;
      ImageView imvHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvHeader == null) {
        break missingId;
      }

      // No lookup is done here. A root that is not a MotionLayout throws ClassCastException at
      // this cast.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityItemLearningBinding((MotionLayout) rootView, btnBack, frameLayout,
          binding_idLayoutAdsBanner, imvHeader, motionLayout, toolbarTitle);
    }
    // Reached only by a break. The id is resolved to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
