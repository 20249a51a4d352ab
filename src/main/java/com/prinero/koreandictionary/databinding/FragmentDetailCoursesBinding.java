/*
 * Binds the fragment_detail_courses layout: navigation and action buttons, a game button, a nested
 * layout and a list. inflate builds the tree and passes its root to bind. bind looks up nine views
 * below that root, stops at the first one missing, and otherwise builds the binding. The root view
 * is exposed twice, through getRoot and through the public rootView field, and both refer to the
 * same ConstraintLayout.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prinero.koreandictionary.R;

public final class FragmentDetailCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnBackInVisible;

  /**
   * The only FloatingActionButton here; the other buttons are MaterialButtons.
   */
  @NonNull
  public final FloatingActionButton btnGame;

  @NonNull
  public final MaterialButton btnListening;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnNextInVisible;

  @NonNull
  public final MaterialButton btnReview;

  /**
   * Fetched with a ConstraintLayout type, so a view of any ConstraintLayout subclass also fits
   * this field.
   */
  @NonNull
  public final ConstraintLayout motionLayout2;

  @NonNull
  public final RecyclerView rcvDetailCourses;

  /**
   * Not looked up by id: bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentDetailCoursesBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnBackInVisible,
      @NonNull FloatingActionButton btnGame, @NonNull MaterialButton btnListening,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnNextInVisible,
      @NonNull MaterialButton btnReview, @NonNull ConstraintLayout motionLayout2,
      @NonNull RecyclerView rcvDetailCourses, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.btnBack = btnBack;
    this.btnBackInVisible = btnBackInVisible;
    this.btnGame = btnGame;
    this.btnListening = btnListening;
    this.btnNext = btnNext;
    this.btnNextInVisible = btnNextInVisible;
    this.btnReview = btnReview;
    this.motionLayout2 = motionLayout2;
    this.rcvDetailCourses = rcvDetailCourses;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentDetailCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree whose root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only uses the parent for layout params. The root is
    // then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detail_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailCoursesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in declaration order, so with several views absent, only the earliest one
    // (btnBack first) is reported.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackInVisible;
      MaterialButton btnBackInVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnBackInVisible == null) {
        break missingId;
      }

      id = R.id.btn_game;
      FloatingActionButton btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btnListening;
      MaterialButton btnListening = ViewBindings.findChildViewById(rootView, id);
      if (btnListening == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextInVisible;
      MaterialButton btnNextInVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnNextInVisible == null) {
        break missingId;
      }

      id = R.id.btnReview;
      MaterialButton btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.motionLayout2;
      ConstraintLayout motionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout2 == null) {
        break missingId;
      }

      id = R.id.rcvDetailCourses;
      RecyclerView rcvDetailCourses = ViewBindings.findChildViewById(rootView, id);
      if (rcvDetailCourses == null) {
        break missingId;
      }

      // Reuses the root as the value for the public rootView field. The same cast below throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The root goes in as both the first and the last argument, filling rootView_ and rootView
      // with one object.
      return new FragmentDetailCoursesBinding((ConstraintLayout) rootView, btnBack,
          btnBackInVisible, btnGame, btnListening, btnNext, btnNextInVisible, btnReview,
          motionLayout2, rcvDetailCourses, rootLayout);
    }
    // id holds the view that failed. For example, if rcvDetailCourses alone is missing, that id is
    // reported after the eight earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
