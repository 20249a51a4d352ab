/*
 * Binds the item_word_family_content layout: a ConstraintLayout root with three TextViews exposed
 * as public final fields. Both inflate overloads end in bind, which finds the children by ID in a
 * fixed order and returns the holder only when all three are present, otherwise throwing a
 * NullPointerException that names the first missing ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordFamilyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFamilyKind;

  @NonNull
  public final TextView tvLabelMean;

  @NonNull
  public final TextView tvMeanExplain;

  /**
   * Private, so each instance is made by bind after its three null checks.
   */
  private ItemWordFamilyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFamilyKind, @NonNull TextView tvLabelMean,
      @NonNull TextView tvMeanExplain) {
    this.rootView = rootView;
    this.tvFamilyKind = tvFamilyKind;
    this.tvLabelMean = tvLabelMean;
    this.tvMeanExplain = tvMeanExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the caller adds getRoot to a container.
   */
  @NonNull
  public static ItemWordFamilyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordFamilyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; when attachToParent is true, addView below attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_family_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordFamilyContentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.tv_family_kind;
      TextView tvFamilyKind = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyKind == null) {
        // tv_family_kind is looked up first, so if it and tv_mean_explain are both missing, only
        // tv_family_kind is reported.
        break missingId;
      }

      id = R.id.tvLabelMean;
      TextView tvLabelMean = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMean == null) {
        break missingId;
      }

      id = R.id.tv_mean_explain;
      TextView tvMeanExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvMeanExplain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemWordFamilyContentBinding((ConstraintLayout) rootView, tvFamilyKind,
          tvLabelMean, tvMeanExplain);
    }
    // Resolves the failed id to a "package:id/entry" name, for example one ending in
    // id/tvLabelMean.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
