/*
 * Exposes six children of the item_learning layout under a RelativeLayout root: btnStart, which is
 * a ConstraintLayout rather than a button class, the icLock image, the imvContainer
 * ShapeableImageView, a ProgressBar and two TextViews. Both inflate overloads inflate the layout
 * and call bind. bind resolves the children in the order btnStart, icLock, imvContainer, progress,
 * txtStart, txtTopicTitle, and builds the binding only when all six exist.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinero.koreandictionary.R;

public final class ItemLearningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ConstraintLayout, so code using it as a button sees only View and ViewGroup methods.
   */
  @NonNull
  public final ConstraintLayout btnStart;

  @NonNull
  public final AppCompatImageView icLock;

  /**
   * A view under R.id.imvContainer that is not a ShapeableImageView fails with ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final ShapeableImageView imvContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtTopicTitle;

  private ItemLearningBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout btnStart,
      @NonNull AppCompatImageView icLock, @NonNull ShapeableImageView imvContainer,
      @NonNull ProgressBar progress, @NonNull TextView txtStart, @NonNull TextView txtTopicTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.icLock = icLock;
    this.imvContainer = imvContainer;
    this.progress = progress;
    this.txtStart = txtStart;
    this.txtTopicTitle = txtTopicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the tree is attached below only if requested.
    View root = inflater.inflate(R.layout.item_learning, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported by resource name.
    int id;
    // Example: if icLock is missing, btnStart resolves, id becomes R.id.icLock, and the break
    // jumps out with that value; the remaining four lookups are skipped.
    missingId: {
      id = R.id.btnStart;
      ConstraintLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.icLock;
      AppCompatImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.imvContainer;
      ShapeableImageView imvContainer = ViewBindings.findChildViewById(rootView, id);
      if (imvContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtTopicTitle;
      TextView txtTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemLearningBinding((RelativeLayout) rootView, btnStart, icLock, imvContainer,
          progress, txtStart, txtTopicTitle);
    }
    // Resolves the ID that failed to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
