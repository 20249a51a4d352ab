/*
 * Binds the level-exam layout, whose RelativeLayout root contains a back ImageView, a reload
 * TextView, a ProgressBar, a RecyclerView and three more TextViews. bind checks seven ids one
 * after another and builds the object only when all of them are found; otherwise it throws, naming
 * the first one missing. The two inflate overloads differ only in whether a parent supplies layout
 * params and receives the view.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * Binding for fragment_level_exam_topik. Every public field is non-null because bind throws before
 * the constructor runs if any view is absent.
 */
public final class FragmentLevelExamTopikBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final ProgressBar kvPractice;

  @NonNull
  public final RecyclerView rvTest;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView txtTitle;

  /**
   * Takes seven child views plus the root, in field order. tvError, tvUpdate and txtTitle share
   * the TextView type, so swapped arguments in this call would still compile.
   */
  private FragmentLevelExamTopikBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnReload, @NonNull ProgressBar kvPractice,
      @NonNull RecyclerView rvTest, @NonNull TextView tvError, @NonNull TextView tvUpdate,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReload = btnReload;
    this.kvPractice = kvPractice;
    this.rvTest = rvTest;
    this.tvError = tvError;
    this.tvUpdate = tvUpdate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelExamTopikBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params; the caller must add the returned
    // root somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelExamTopikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_level_exam_topik, parent, false);
    // The root is added only after inflation, so parent must already be a valid container at this
    // point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelExamTopikBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so the error path after the block can name it.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. For example, with btnBack and btnReload
      // present and kvPractice missing, id ends as R.id.kvPractice, the message names kvPractice,
      // and the four later ids are not checked.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to TextView happens at this assignment. A layout
      // view of a type that is not a TextView throws ClassCastException here rather than the
      // missing-view NullPointerException.
      id = R.id.btnReload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.kvPractice;
      ProgressBar kvPractice = ViewBindings.findChildViewById(rootView, id);
      if (kvPractice == null) {
        break missingId;
      }

      id = R.id.rvTest;
      RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
      if (rvTest == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even after all seven lookups pass.
      return new FragmentLevelExamTopikBinding((RelativeLayout) rootView, btnBack, btnReload,
          kvPractice, rvTest, tvError, tvUpdate, txtTitle);
    }
    // Reached only by a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
