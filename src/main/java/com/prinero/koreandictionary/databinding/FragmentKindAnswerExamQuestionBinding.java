/*
 * Binds the fragment_kind_answer_exam_question layout to its RelativeLayout root, a TabLayout and
 * a ViewPager, found by the ids tab_layout and view_pager. inflate builds the tree, and bind
 * verifies both children before the private constructor stores them.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinero.koreandictionary.R;

public final class FragmentKindAnswerExamQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentKindAnswerExamQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKindAnswerExamQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKindAnswerExamQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned View is the layout root. Attaching, when requested,
    // goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kind_answer_exam_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKindAnswerExamQuestionBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a missing tab_layout is reported even if view_pager is also absent,
    // because the first miss breaks out immediately with id still set.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root element is a RelativeLayout.
      return new FragmentKindAnswerExamQuestionBinding((RelativeLayout) rootView, tabLayout,
          viewPager);
    }
    // For example, a layout that lacks the pager yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
