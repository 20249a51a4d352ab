/*
 * Binds the fragment_sum_answer_exam_question layout: a toolbar area with a back button and title,
 * plus a result list named rvResule, under a RelativeLayout root. Both inflate overloads end in
 * bind, which looks up the five children in a fixed order and throws a NullPointerException naming
 * the first missing ID. Only a fully resolved set of views produces an instance, so all public
 * fields can be read without null checks.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentSumAnswerExamQuestionBinding implements ViewBinding {
  /**
   * Same object bind received; a root that is not a RelativeLayout makes bind fail with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Unlike layoutContent in other bindings, this is a child found by ID, not the root itself.
   */
  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final RecyclerView rvResule;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  private FragmentSumAnswerExamQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout layoutToolBar,
      @NonNull RecyclerView rvResule, @NonNull Toolbar toolBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutToolBar = layoutToolBar;
    this.rvResule = rvResule;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSumAnswerExamQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSumAnswerExamQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets the inflater attach, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_sum_answer_exam_question, parent, false);
    // Attaching requires a non-null parent since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSumAnswerExamQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Order of checks: btn_back, layout_tool_bar, rv_resule, tool_bar, tv_title; the first null in
    // this order decides the reported ID.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.rv_resule;
      RecyclerView rvResule = ViewBindings.findChildViewById(rootView, id);
      if (rvResule == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups have passed.
      return new FragmentSumAnswerExamQuestionBinding((RelativeLayout) rootView, btnBack,
          layoutToolBar, rvResule, toolBar, tvTitle);
    }
    // Example: if tool_bar is the only missing view, id holds R.id.tool_bar when the block is
    // left, and the text ends with its package:id/tool_bar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
