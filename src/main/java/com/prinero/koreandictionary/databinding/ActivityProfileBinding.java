/*
 * Binds the activity_profile layout, whose root is a RelativeLayout, to typed fields for the
 * toolbar and title, the avatar area with its image, progress bar and change button, the premium
 * badge, the member and edit buttons, a scroll container, a frame, a guideline and a nested ad
 * banner binding. inflate creates the root detached, optionally adds it to a parent, and passes it
 * to bind. bind requires all sixteen ids in a fixed order and builds the object only when every
 * one is found. Structural views such as lineV and layoutImage are required just like the
 * controls, so removing any of them from the layout makes bind throw.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.prinero.koreandictionary.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose override narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnChangeAvatar;

  @NonNull
  public final ImageButton btnEditProfile;

  @NonNull
  public final MaterialButton btnMember;

  /**
   * bind looks this up as R.id.fameLayout, so the layout id must carry the same spelling.
   */
  @NonNull
  public final FrameLayout fameLayout;

  /**
   * A binding over the included banner layout, built by LayoutAdsBannerBinding.bind from the view
   * with id idLayoutAdsBanner.
   */
  @NonNull
  public final LayoutAdsBannerBinding idLayoutAdsBanner;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ShapeableImageView imgProfile;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final View layoutImage;

  /**
   * A Guideline only positions other views, but it is still found by id and must exist for bind to
   * succeed.
   */
  @NonNull
  public final Guideline lineV;

  /**
   * Looked up as R.id.nesteScrollView, so the id in the layout must match this spelling exactly.
   */
  @NonNull
  public final NestedScrollView nesteScrollView;

  @NonNull
  public final ProgressBar pgAvatar;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtTitle;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView btnChangeAvatar, @NonNull ImageButton btnEditProfile,
      @NonNull MaterialButton btnMember, @NonNull FrameLayout fameLayout,
      @NonNull LayoutAdsBannerBinding idLayoutAdsBanner, @NonNull ImageView imgPremium,
      @NonNull ShapeableImageView imgProfile, @NonNull ConstraintLayout layoutAvatar,
      @NonNull ConstraintLayout layoutHeader, @NonNull View layoutImage, @NonNull Guideline lineV,
      @NonNull NestedScrollView nesteScrollView, @NonNull ProgressBar pgAvatar,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangeAvatar = btnChangeAvatar;
    this.btnEditProfile = btnEditProfile;
    this.btnMember = btnMember;
    this.fameLayout = fameLayout;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.imgPremium = imgPremium;
    this.imgProfile = imgProfile;
    this.layoutAvatar = layoutAvatar;
    this.layoutHeader = layoutHeader;
    this.layoutImage = layoutImage;
    this.lineV = lineV;
    this.nesteScrollView = nesteScrollView;
    this.pgAvatar = pgAvatar;
    this.toolbarLayout = toolbarLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, which leaves the root detached with
    // only the layout's own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the RelativeLayout root that bind casts,
    // not parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Order decides which id is reported; e.g. if imgPremium and pgAvatar are both missing, id
    // holds R.id.imgPremium at the break, and pgAvatar is never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangeAvatar;
      ImageView btnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAvatar == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      ImageButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnMember;
      MaterialButton btnMember = ViewBindings.findChildViewById(rootView, id);
      if (btnMember == null) {
        break missingId;
      }

      id = R.id.fameLayout;
      FrameLayout fameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fameLayout == null) {
        break missingId;
      }

      id = R.id.idLayoutAdsBanner;
      // Found as a plain View and then wrapped by the nested binding, so its inner views are not
      // fields of this class.
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      // This runs before the lookups after it, so the banner binding exists even if a later id
      // such as layoutHeader turns out to be missing and the method throws.
      LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ShapeableImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      View layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.lineV;
      Guideline lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.nesteScrollView;
      NestedScrollView nesteScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nesteScrollView == null) {
        break missingId;
      }

      id = R.id.pgAvatar;
      ProgressBar pgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pgAvatar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ActivityProfileBinding((RelativeLayout) rootView, btnBack, btnChangeAvatar,
          btnEditProfile, btnMember, fameLayout, binding_idLayoutAdsBanner, imgPremium, imgProfile,
          layoutAvatar, layoutHeader, layoutImage, lineV, nesteScrollView, pgAvatar, toolbarLayout,
          txtTitle);
    }
    // For a missing pgAvatar, the message ends with the resource name of R.id.pgAvatar in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets every field and the return value keep their
    // @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
