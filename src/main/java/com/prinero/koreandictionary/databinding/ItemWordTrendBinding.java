/*
 * Binds the item_word_trend layout, a ConstraintLayout containing a ChipGroup and a Chip from the
 * Material Components library. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up chipGroup and then chipTrend, and throws naming whichever is missing first.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.prinero.koreandictionary.R;

public final class ItemWordTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipTrend;

  private ItemWordTrendBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull Chip chipTrend) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipTrend = chipTrend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params for root without attaching it; addView attaches only on
    // request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_word_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordTrendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // On a break, id holds the ID that was not found; if chipGroup exists but chipTrend does not,
    // the message names chipTrend.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipTrend;
      Chip chipTrend = ViewBindings.findChildViewById(rootView, id);
      if (chipTrend == null) {
        break missingId;
      }

      // Fails with a ClassCastException when the root is not a ConstraintLayout.
      return new ItemWordTrendBinding((ConstraintLayout) rootView, chipGroup, chipTrend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
