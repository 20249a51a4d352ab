/*
 * Gives typed, non-null references to every widget of the exam-test layout, so callers don't look
 * views up by id themselves. Either inflate overload builds the tree from
 * R.layout.fragment_exam_test and passes its root to bind. bind finds each required child by id in
 * a fixed order and only then calls the private constructor. If a lookup fails, bind throws a
 * NullPointerException naming that resource id. The object keeps nothing but the root and child
 * references it is given once.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.ui.topik.view.QuestionsViewPager;

public final class FragmentExamTestBinding implements ViewBinding {

  /**
   * Private and returned by getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnExplain;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView btnView;

  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final QuestionsViewPager viewPager;

  /**
   * Stores each reference as given without checking it. Instances come only from bind, which calls
   * this after every lookup has returned a view.
   */
  private FragmentExamTestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull TextView btnExplain,
      @NonNull ImageView btnPause, @NonNull TextView btnReload, @NonNull ImageView btnReport,
      @NonNull ImageView btnSetting, @NonNull TextView btnSubmit, @NonNull ImageView btnView,
      @NonNull RelativeLayout layoutToolBar, @NonNull ProgressBar pbProgress,
      @NonNull ProgressBar pbUpdateData, @NonNull Toolbar toolBar, @NonNull TextView tvError,
      @NonNull TextView tvHistory, @NonNull TextView tvQuestion, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull QuestionsViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnExplain = btnExplain;
    this.btnPause = btnPause;
    this.btnReload = btnReload;
    this.btnReport = btnReport;
    this.btnSetting = btnSetting;
    this.btnSubmit = btnSubmit;
    this.btnView = btnView;
    this.layoutToolBar = layoutToolBar;
    this.pbProgress = pbProgress;
    this.pbUpdateData = pbUpdateData;
    this.toolBar = toolBar;
    this.tvError = tvError;
    this.tvHistory = tvHistory;
    this.tvQuestion = tvQuestion;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater sets no LayoutParams on the root, so its layout_ attributes are
   * not applied. A container that adds it later uses its own defaults.
   */
  @NonNull
  public static FragmentExamTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still derive the root's
    // LayoutParams from it. Attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_exam_test, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches inside rootView only, so ids reused by other layouts,
   * such as app_bar, do not interfere. Each result is assigned to the field's declared type, so a
   * view of another class at that id throws ClassCastException rather than yielding null.
   */
  @NonNull
  public static FragmentExamTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and landing on the
    // error code below. Reaching the return means all lookups found a view.
    missingId:
    {
      // Lookups run in this order. If both btn_back and tv_time are absent, id is left at
      // R.id.btn_back when the break fires, and tv_time is never searched.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_explain;
      TextView btnExplain = ViewBindings.findChildViewById(rootView, R.id.btn_explain);
      if (btnExplain == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, R.id.btn_pause);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, R.id.btn_reload);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, R.id.btn_report);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, R.id.btn_setting);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_view;
      ImageView btnView = ViewBindings.findChildViewById(rootView, R.id.btn_view);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, R.id.layout_tool_bar);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, R.id.pb_progress);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, R.id.pb_update_data);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, R.id.tv_history);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_question);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view at view_pager must be a QuestionsViewPager or a subclass of it.
      QuestionsViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new FragmentExamTestBinding((RelativeLayout) rootView, appBar, btnBack, btnExplain,
          btnPause, btnReload, btnReport, btnSetting, btnSubmit, btnView, layoutToolBar,
          pbProgress, pbUpdateData, toolBar, tvError, tvHistory, tvQuestion, tvTime, tvTitle,
          viewPager);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads as
    // id/btn_back under the app package rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
