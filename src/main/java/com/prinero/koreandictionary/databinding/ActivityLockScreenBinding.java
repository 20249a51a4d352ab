/*
 * Holds typed references to the views of the activity_lock_screen layout. inflate creates the tree
 * and passes its root to bind, which fetches eleven children by id and throws with the resource
 * name of the first one absent. The root itself fills two slots, the private rootView and the
 * public layoutContainer. Both therefore refer to one ConstraintLayout, and the holder keeps no
 * other state.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ActivityLockScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final TextView btnSeeMore;

  @NonNull
  public final TextClock clockDate;

  @NonNull
  public final TextClock clockTime;

  /**
   * Filled from the id img_background; unlike the other fields, its name is not spelled the same
   * as its id.
   */
  @NonNull
  public final ImageView imgBackground;

  /**
   * This is not a child lookup, because bind stores the root here. It is the same object getRoot
   * returns, so it can only fail through the cast of the root, never through a missing id.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final ImageView swipeUnlock;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtWord;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no argument is null.
   */
  private ActivityLockScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrevious, @NonNull TextView btnSeeMore, @NonNull TextClock clockDate,
      @NonNull TextClock clockTime, @NonNull ImageView imgBackground,
      @NonNull ConstraintLayout layoutContainer, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutTime, @NonNull ImageView swipeUnlock,
      @NonNull TextView txtMean, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSeeMore = btnSeeMore;
    this.clockDate = clockDate;
    this.clockTime = clockTime;
    this.imgBackground = imgBackground;
    this.layoutContainer = layoutContainer;
    this.layoutContent = layoutContent;
    this.layoutTime = layoutTime;
    this.swipeUnlock = swipeUnlock;
    this.txtMean = txtMean;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not applied and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done separately because an
    // attaching inflate returns the parent, and bind must receive the new root instead.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out, so only one missing view is
    // reported even when several are absent. A view found with the right id but a different class
    // fails at its assignment with ClassCastException instead.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSeeMore;
      TextView btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.clockDate;
      TextClock clockDate = ViewBindings.findChildViewById(rootView, id);
      if (clockDate == null) {
        break missingId;
      }

      id = R.id.clockTime;
      TextClock clockTime = ViewBindings.findChildViewById(rootView, id);
      if (clockTime == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      // id still holds img_background at this point. That is harmless, because a break can only
      // follow a later lookup that sets id again.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.swipeUnlock;
      ImageView swipeUnlock = ViewBindings.findChildViewById(rootView, id);
      if (swipeUnlock == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      return new ActivityLockScreenBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          btnSeeMore, clockDate, clockTime, imgBackground, layoutContainer, layoutContent,
          layoutTime, swipeUnlock, txtMean, txtWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
