/*
 * Binds the layout R.layout.dialog_micro_b_t_s, a ConstraintLayout holding five ImageViews, a
 * MaterialCardView, a Guideline and four TextViews. Either inflate overload creates the tree and
 * passes it to bind, which resolves the eleven children one at a time in a fixed order. The
 * private constructor runs only when all are found, so every public field is non-null. The first
 * absent view stops the search and is reported by resource name.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prinero.koreandictionary.R;

public final class DialogMicroBTSBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRecorder;

  @NonNull
  public final ImageView btnSwap;

  @NonNull
  public final ImageView imgWaveLeft;

  @NonNull
  public final ImageView imgWaveRight;

  /**
   * Typed as MaterialCardView, so the lookup result is cast to that class and a different view
   * type under layoutSwap fails with ClassCastException in bind.
   */
  @NonNull
  public final MaterialCardView layoutSwap;

  /**
   * A Guideline positions constrained siblings and draws nothing, yet bind still requires it.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSrc;

  @NonNull
  public final TextView txtNotifi;

  @NonNull
  public final TextView txtResult;

  /**
   * Parameter order must match the call at the end of bind. Several parameters share the types
   * ImageView or TextView, so a swap would compile but bind the wrong views.
   */
  private DialogMicroBTSBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnRecorder, @NonNull ImageView btnSwap, @NonNull ImageView imgWaveLeft,
      @NonNull ImageView imgWaveRight, @NonNull MaterialCardView layoutSwap,
      @NonNull Guideline line, @NonNull TextView tvDes, @NonNull TextView tvSrc,
      @NonNull TextView txtNotifi, @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRecorder = btnRecorder;
    this.btnSwap = btnSwap;
    this.imgWaveLeft = imgWaveLeft;
    this.imgWaveRight = imgWaveRight;
    this.layoutSwap = layoutSwap;
    this.line = line;
    this.tvDes = tvDes;
    this.tvSrc = tvSrc;
    this.txtNotifi = txtNotifi;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicroBTSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicroBTSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. addView attaches it afterward and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_micro_b_t_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicroBTSBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    // Lookups run in the same order as the fields, so with btnSwap and txtResult both absent the
    // message names btnSwap, the earlier one.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRecorder;
      ImageView btnRecorder = ViewBindings.findChildViewById(rootView, id);
      if (btnRecorder == null) {
        break missingId;
      }

      id = R.id.btnSwap;
      ImageView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.imgWaveLeft;
      ImageView imgWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgWaveLeft == null) {
        break missingId;
      }

      id = R.id.imgWaveRight;
      ImageView imgWaveRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWaveRight == null) {
        break missingId;
      }

      id = R.id.layoutSwap;
      MaterialCardView layoutSwap = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwap == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvSrc;
      TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      id = R.id.txtNotifi;
      TextView txtNotifi = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifi == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, throwing ClassCastException for any other root type.
      return new DialogMicroBTSBinding((ConstraintLayout) rootView, btnBack, btnRecorder, btnSwap,
          imgWaveLeft, imgWaveRight, layoutSwap, line, tvDes, tvSrc, txtNotifi, txtResult);
    }
    // getResourceName gives package:type/entry, so a missing tvDes reads as
    // com.prinero.koreandictionary:id/tvDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
