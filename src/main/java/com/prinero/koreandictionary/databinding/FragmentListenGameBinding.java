/*
 * Binds the views of the fragment_listen_game layout to typed final fields, so callers reach each
 * child without their own findViewById calls. Callers normally use one of the inflate overloads,
 * which inflate the layout and hand the root to bind. bind alone can wrap a root that was inflated
 * elsewhere. bind resolves every required child before the private constructor runs, so a built
 * instance never holds a null view; a missing child ends in a NullPointerException naming its id
 * instead.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentListenGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final ImageView btnMicro;

  @NonNull
  public final TextView btnNormal;

  @NonNull
  public final TextView btnSlow;

  @NonNull
  public final RelativeLayout btnSpeed;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final TextView ivSlowHide;

  @NonNull
  public final ImageView ivWaveLeft;

  @NonNull
  public final ImageView ivWaveRight;

  @NonNull
  public final LinearLayout layoutSpeaker;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRomaja;

  @NonNull
  public final TextView tvWord;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentListenGameBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnIgnore,
      @NonNull ImageView btnMicro, @NonNull TextView btnNormal, @NonNull TextView btnSlow,
      @NonNull RelativeLayout btnSpeed, @NonNull CardView btnStart, @NonNull TextView ivSlowHide,
      @NonNull ImageView ivWaveLeft, @NonNull ImageView ivWaveRight,
      @NonNull LinearLayout layoutSpeaker, @NonNull TextView tvMean, @NonNull TextView tvResult,
      @NonNull TextView tvRomaja, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnIgnore = btnIgnore;
    this.btnMicro = btnMicro;
    this.btnNormal = btnNormal;
    this.btnSlow = btnSlow;
    this.btnSpeed = btnSpeed;
    this.btnStart = btnStart;
    this.ivSlowHide = ivSlowHide;
    this.ivWaveLeft = ivWaveLeft;
    this.ivWaveRight = ivWaveRight;
    this.layoutSpeaker = layoutSpeaker;
    this.tvMean = tvMean;
    this.tvResult = tvResult;
    this.tvRomaja = tvRomaja;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that was passed to bind, typed as RelativeLayout rather than plain
    // View.
    return rootView;
  }

  @NonNull
  public static FragmentListenGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing supplies layout params to the root, and the caller must add the
    // returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false here;
    // attaching is done by hand below, so the inflater returns the layout's own root and never the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_listen_game, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenGameBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is reassigned before each one so that after a break
      // it still holds the id that failed; only the first missing view is reported, so if
      // btn_ignore and tv_word are both absent the message names btn_ignore only.
      id = R.id.btn_ignore;
      TextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_micro;
      ImageView btnMicro = ViewBindings.findChildViewById(rootView, id);
      if (btnMicro == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      TextView btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btn_slow;
      TextView btnSlow = ViewBindings.findChildViewById(rootView, id);
      if (btnSlow == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      RelativeLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_slow_hide;
      TextView ivSlowHide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlowHide == null) {
        break missingId;
      }

      id = R.id.iv_wave_left;
      ImageView ivWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveLeft == null) {
        break missingId;
      }

      id = R.id.iv_wave_right;
      ImageView ivWaveRight = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveRight == null) {
        break missingId;
      }

      id = R.id.layout_speaker;
      LinearLayout layoutSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_romaja;
      TextView tvRomaja = ViewBindings.findChildViewById(rootView, id);
      if (tvRomaja == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views; the cast of the root happens
      // only at this point.
      return new FragmentListenGameBinding((RelativeLayout) rootView, btnIgnore, btnMicro,
          btnNormal, btnSlow, btnSpeed, btnStart, ivSlowHide, ivWaveLeft, ivWaveRight,
          layoutSpeaker, tvMean, tvResult, tvRomaja, tvWord);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
