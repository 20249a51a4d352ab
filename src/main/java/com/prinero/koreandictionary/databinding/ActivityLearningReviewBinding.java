/*
 * Holds typed references to the views of the activity_learning_review layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id and either
 * returns a filled holder or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout because bind casts it, and the fields never change after construction.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.prinero.koreandictionary.R;

public final class ActivityLearningReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtTitle;

  private ActivityLearningReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.toolbarLayout = toolbarLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This narrows the return type of ViewBinding.getRoot, so callers get the ConstraintLayout
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityLearningReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while the
    // inflater still returns the new root rather than the parent. Adding the view by hand keeps
    // bind working on that root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_learning_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      return new ActivityLearningReviewBinding((ConstraintLayout) rootView, btnBack, toolbarLayout,
          txtTitle);
    }
    // This is reached only by a break, so id holds the lookup that failed. The message carries
    // that id's name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
