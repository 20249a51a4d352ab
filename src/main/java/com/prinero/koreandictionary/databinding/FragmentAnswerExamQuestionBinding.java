/*
 * Gives typed access to the fragment_answer_exam_question views. inflate builds the RelativeLayout
 * tree and hands it to bind, which looks up six views by id and passes them to the private
 * constructor. That constructor is reached only after every lookup succeeds, so a binding never
 * holds a null view.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.prinero.koreandictionary.R;

/**
 * Binds R.layout.fragment_answer_exam_question. toolBar is an androidx Toolbar placed directly
 * inside appBarLayout, because the fragment casts its layout params to AppBarLayout.LayoutParams.
 * viewPager is the androidx.viewpager ViewPager, not ViewPager2.
 */
public final class FragmentAnswerExamQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ProgressBar pbWaiting;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAnswerExamQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView icBack, @NonNull ProgressBar pbWaiting,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.icBack = icBack;
    this.pbWaiting = pbWaiting;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerExamQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerExamQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the new root stays detached but still takes layout params from parent;
    // attachToParent true then adds it, which needs parent to be non-null, else addView throws.
    View root = inflater.inflate(R.layout.fragment_answer_exam_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerExamQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If icBack and tabLayout are both
    // absent, id still holds R.id.icBack when the block is left, so the error names icBack only.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.pbWaiting;
      ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pbWaiting == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Only the type is checked here. The fragment also relies on toolBar being a direct child of
      // appBarLayout, which the layout must keep.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentAnswerExamQuestionBinding((RelativeLayout) rootView, appBarLayout, icBack,
          pbWaiting, tabLayout, toolBar, viewPager);
    }
    // getResourceName turns the failed id into its full resource name for the message, and callers
    // see a NullPointerException for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
