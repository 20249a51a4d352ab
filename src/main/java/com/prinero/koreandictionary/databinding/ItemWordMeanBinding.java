/*
 * Binds the item_word_mean layout and exposes its ConstraintLayout root twice: privately as root
 * for getRoot, and publicly as rootView. Both are set from the same view passed to bind. bind
 * looks up layoutLabel and four TextViews by ID and either returns a full binding or throws naming
 * the first ID it could not find. The inflate overloads create the layout and feed its root into
 * bind.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordMeanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout layoutLabel;

  /**
   * Same object as the private root field, so callers can reach the root either through this field
   * or through getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabelMean;

  @NonNull
  public final TextView tvMExplain;

  @NonNull
  public final TextView tvMeanExplain;

  @NonNull
  public final TextView txtIndex;

  private ItemWordMeanBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout layoutLabel,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvLabelMean,
      @NonNull TextView tvMExplain, @NonNull TextView tvMeanExplain, @NonNull TextView txtIndex) {
    this.root = root;
    this.layoutLabel = layoutLabel;
    this.rootView = rootView;
    this.tvLabelMean = tvLabelMean;
    this.tvMExplain = tvMExplain;
    this.tvMeanExplain = tvMeanExplain;
    this.txtIndex = txtIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWordMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives root its layout params without attaching it; addView attaches only when
    // requested and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_word_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordMeanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any break leaves the block with id holding the last ID tried, which is the missing view, so
    // the message names it. For example, a missing tv_mean_explain is reported after the first
    // three lookups pass.
    missingId: {
      id = R.id.layoutLabel;
      LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      // The cast happens after the first lookup. If layoutLabel is missing, the missing-view
      // exception comes first; only when it is found does a root that is not a ConstraintLayout
      // fail here with a ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvLabelMean;
      TextView tvLabelMean = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMean == null) {
        break missingId;
      }

      id = R.id.tv_m_explain;
      TextView tvMExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvMExplain == null) {
        break missingId;
      }

      id = R.id.tv_mean_explain;
      TextView tvMeanExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvMeanExplain == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      return new ItemWordMeanBinding((ConstraintLayout) rootView, layoutLabel, rootView_,
          tvLabelMean, tvMExplain, tvMeanExplain, txtIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
