/*
 * Holds direct references to the views of the activity_camera layout, so callers can use them
 * without their own id lookups. The inflate methods build the view tree from
 * R.layout.activity_camera and pass its root to bind. bind finds each required child by id and
 * wraps the ad banner include in its own LayoutAdsBannerBinding. It then hands everything to the
 * private constructor. An instance exists only once every listed view was found; otherwise bind
 * throws before any binding is made, and the root must be a ConstraintLayout because bind casts it
 * twice.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.CameraView;
import com.prinero.koreandictionary.view.MarkWordImageView;

/**
 * Implements ViewBinding, whose one required method is getRoot. Every other field is public final
 * and set once in the constructor, so a binding never later points at a different view.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChooseLanguage;

  @NonNull
  public final ImageView btnDownloadOcr;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final TextView btnLanguageFrom;

  @NonNull
  public final TextView btnLanguageTo;

  @NonNull
  public final Flow btnLayoutCamera;

  @NonNull
  public final ImageView btnOpenImageLibrary;

  @NonNull
  public final ImageView btnSwapTrans;

  @NonNull
  public final ImageView btnTakePicture;

  @NonNull
  public final CameraView camera;

  /**
   * Holds the nested binding returned for the included ad banner, not the raw included view, so
   * the banner's parts are reached through this object.
   */
  @NonNull
  public final LayoutAdsBannerBinding idLayoutAdsBanner;

  @NonNull
  public final FrameLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * The same object as rootView: bind takes it from the cast root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout layoutParen;

  @NonNull
  public final Guideline line;

  @NonNull
  public final MarkWordImageView markView;

  @NonNull
  public final CircularProgressIndicator prgLoading;

  @NonNull
  public final View viewFilter;

  @NonNull
  public final View viewLimit;

  @NonNull
  public final View viewScan;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null; it
   * does nothing but store them.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnChooseLanguage, @NonNull ImageView btnDownloadOcr,
      @NonNull ImageView btnFlash, @NonNull TextView btnLanguageFrom,
      @NonNull TextView btnLanguageTo, @NonNull Flow btnLayoutCamera,
      @NonNull ImageView btnOpenImageLibrary, @NonNull ImageView btnSwapTrans,
      @NonNull ImageView btnTakePicture, @NonNull CameraView camera,
      @NonNull LayoutAdsBannerBinding idLayoutAdsBanner, @NonNull FrameLayout layoutCamera,
      @NonNull LinearLayout layoutLoading, @NonNull ConstraintLayout layoutParen,
      @NonNull Guideline line, @NonNull MarkWordImageView markView,
      @NonNull CircularProgressIndicator prgLoading, @NonNull View viewFilter,
      @NonNull View viewLimit, @NonNull View viewScan) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseLanguage = btnChooseLanguage;
    this.btnDownloadOcr = btnDownloadOcr;
    this.btnFlash = btnFlash;
    this.btnLanguageFrom = btnLanguageFrom;
    this.btnLanguageTo = btnLanguageTo;
    this.btnLayoutCamera = btnLayoutCamera;
    this.btnOpenImageLibrary = btnOpenImageLibrary;
    this.btnSwapTrans = btnSwapTrans;
    this.btnTakePicture = btnTakePicture;
    this.camera = camera;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.layoutCamera = layoutCamera;
    this.layoutLoading = layoutLoading;
    this.layoutParen = layoutParen;
    this.line = line;
    this.markView = markView;
    this.prgLoading = prgLoading;
    this.viewFilter = viewFilter;
    this.viewLimit = viewLimit;
    this.viewScan = viewScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent is still passed so
    // its layout params are applied, and the add happens explicitly below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before its lookup, so at a break id names the view that failed. Views
    // are checked in the listed order, and only the first missing one is reported even if several
    // are absent.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants. Its generic result is cast to the
      // declared local type, so a view with this id but another class throws ClassCastException at
      // this assignment.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChooseLanguage;
      LinearLayout btnChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLanguage == null) {
        break missingId;
      }

      id = R.id.btnDownloadOcr;
      ImageView btnDownloadOcr = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadOcr == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnLanguageFrom;
      TextView btnLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguageFrom == null) {
        break missingId;
      }

      id = R.id.btnLanguageTo;
      TextView btnLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguageTo == null) {
        break missingId;
      }

      id = R.id.btnLayoutCamera;
      Flow btnLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutCamera == null) {
        break missingId;
      }

      id = R.id.btnOpenImageLibrary;
      ImageView btnOpenImageLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenImageLibrary == null) {
        break missingId;
      }

      id = R.id.btnSwapTrans;
      ImageView btnSwapTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapTrans == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      ImageView btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.idLayoutAdsBanner;
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      // The included view is handed to LayoutAdsBannerBinding.bind, and the returned binding, not
      // the view, goes to the constructor.
      LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

      id = R.id.layoutCamera;
      FrameLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // No lookup here. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before the remaining views are checked.
      ConstraintLayout layoutParen = (ConstraintLayout) rootView;

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.markView;
      MarkWordImageView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.prgLoading;
      CircularProgressIndicator prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }

      id = R.id.viewFilter;
      View viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.viewLimit;
      View viewLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewLimit == null) {
        break missingId;
      }

      id = R.id.viewScan;
      View viewScan = ViewBindings.findChildViewById(rootView, id);
      if (viewScan == null) {
        break missingId;
      }

      // Reached only when no break occurred, so every argument here is non-null, matching the
      // constructor's NonNull parameters.
      return new ActivityCameraBinding((ConstraintLayout) rootView, btnBack, btnChooseLanguage,
          btnDownloadOcr, btnFlash, btnLanguageFrom, btnLanguageTo, btnLayoutCamera,
          btnOpenImageLibrary, btnSwapTrans, btnTakePicture, camera, binding_idLayoutAdsBanner,
          layoutCamera, layoutLoading, layoutParen, line, markView, prgLoading, viewFilter,
          viewLimit, viewScan);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Throwing
    // instead of returning null keeps bind's NonNull result true for every caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
