/*
 * Binds the activity_splash layout, a FrameLayout root holding a background image and a circular
 * progress indicator. bind reuses the root itself as the frame field, then requires imgBackground
 * and progressBar by id. A missing child throws NullPointerException naming whichever of the two
 * is found missing first.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinero.koreandictionary.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object that getRoot returns, since bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView imgBackground, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.frame = frame;
    this.imgBackground = imgBackground;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached with only the layout's own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the FrameLayout root; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The root fills frame without a lookup; this cast runs first and throws ClassCastException
      // before any child search if the root is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If imgBackground is absent, progressBar is never searched and the message names
      // imgBackground.
      return new ActivitySplashBinding((FrameLayout) rootView, frame, imgBackground, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
