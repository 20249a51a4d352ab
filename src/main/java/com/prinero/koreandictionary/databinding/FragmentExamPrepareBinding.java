/*
 * Holds typed references to the nineteen required views of the exam preparation screen plus its
 * RelativeLayout root. Both inflate methods create the tree and hand it to bind, which can also be
 * called directly on a tree inflated elsewhere. bind resolves each id in a fixed order and stops
 * at the first one with no matching view; otherwise it calls the private constructor with every
 * reference. Because the fields are final and set only there, a binding never has an unset view
 * and cannot be pointed at another tree.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.prinero.koreandictionary.R;

public final class FragmentExamPrepareBinding implements ViewBinding {
  /**
   * The top-level view passed to bind and returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final CardView btnStart2;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final ImageView ivPrepare;

  /**
   * A RelativeLayout child found by id, distinct from the RelativeLayout root above.
   */
  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutCountTime;

  @NonNull
  public final LinearLayout linearContinue;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SwitchCompat scCountTime;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNumerQuestion;

  @NonNull
  public final TextView tvPassScore;

  @NonNull
  public final TextView tvStart2;

  @NonNull
  public final TextView tvTimeExam;

  @NonNull
  public final TextView tvTitle;

  private FragmentExamPrepareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CardView btnContinue, @NonNull CardView btnStart,
      @NonNull CardView btnStart2, @NonNull CardView cardReload, @NonNull ImageView ivPrepare,
      @NonNull RelativeLayout layoutButton, @NonNull LinearLayout layoutCountTime,
      @NonNull LinearLayout linearContinue, @NonNull ProgressBar pbLoading,
      @NonNull SwitchCompat scCountTime, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView tvContinue, @NonNull TextView tvError, @NonNull TextView tvNumerQuestion,
      @NonNull TextView tvPassScore, @NonNull TextView tvStart2, @NonNull TextView tvTimeExam,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnStart = btnStart;
    this.btnStart2 = btnStart2;
    this.cardReload = cardReload;
    this.ivPrepare = ivPrepare;
    this.layoutButton = layoutButton;
    this.layoutCountTime = layoutCountTime;
    this.linearContinue = linearContinue;
    this.pbLoading = pbLoading;
    this.scCountTime = scCountTime;
    this.toolbarLayout = toolbarLayout;
    this.tvContinue = tvContinue;
    this.tvError = tvError;
    this.tvNumerQuestion = tvNumerQuestion;
    this.tvPassScore = tvPassScore;
    this.tvStart2 = tvStart2;
    this.tvTimeExam = tvTimeExam;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: nothing is attached and the inflater has no container to take
   * the root's layout parameters from.
   */
  @NonNull
  public static FragmentExamPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which keeps the return value the new root.
    // When the flag is true, the root is added to parent afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_exam_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an id must also be of the declared class, since each generic lookup result
   * is cast on assignment. For example, if sc_count_time resolved to a view that is not a
   * SwitchCompat, bind would throw ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static FragmentExamPrepareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_start_2;
      CardView btnStart2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart2 == null) {
        break missingId;
      }

      id = R.id.card_reload;
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.iv_prepare;
      ImageView ivPrepare = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepare == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_count_time;
      LinearLayout layoutCountTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountTime == null) {
        break missingId;
      }

      id = R.id.linear_continue;
      LinearLayout linearContinue = ViewBindings.findChildViewById(rootView, id);
      if (linearContinue == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sc_count_time;
      SwitchCompat scCountTime = ViewBindings.findChildViewById(rootView, id);
      if (scCountTime == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_numer_question;
      TextView tvNumerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNumerQuestion == null) {
        break missingId;
      }

      id = R.id.tv_pass_score;
      TextView tvPassScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassScore == null) {
        break missingId;
      }

      id = R.id.tv_start_2;
      TextView tvStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tv_time_exam;
      TextView tvTimeExam = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExam == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root's cast to RelativeLayout happens only here, after every child is found, so a
      // missing child is reported before a wrong root type.
      return new FragmentExamPrepareBinding((RelativeLayout) rootView, btnBack, btnContinue,
          btnStart, btnStart2, cardReload, ivPrepare, layoutButton, layoutCountTime,
          linearContinue, pbLoading, scCountTime, toolbarLayout, tvContinue, tvError,
          tvNumerQuestion, tvPassScore, tvStart2, tvTimeExam, tvTitle);
    }
    // Built from the last id assigned; for example, if tv_time_exam is absent, the message ends
    // with that id's full resource name, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
