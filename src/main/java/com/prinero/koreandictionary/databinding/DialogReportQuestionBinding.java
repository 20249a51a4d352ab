/*
 * Maps the dialog_report_question layout, a CardView root holding cancel and send texts, a report
 * text field, a title icon and a title text, onto typed fields. inflate creates the tree and bind
 * finds the five views by ID, throwing at the first one that is missing. Callers attach click
 * handling to the cancel and send TextViews and read the entered report from etReport.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogReportQuestionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etReport;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogReportQuestionBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSend, @NonNull EditText etReport, @NonNull ImageView ivTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.etReport = etReport;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attaching, when asked, is done through
    // addView, so a true flag needs a non-null parent and the returned binding still wraps the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_report_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The cancel and send controls are plain TextViews, not buttons, so their IDs must map to
      // TextView or a subclass.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_report;
      EditText etReport = ViewBindings.findChildViewById(rootView, id);
      if (etReport == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's top view must be one.
      return new DialogReportQuestionBinding((CardView) rootView, btnCancel, btnSend, etReport,
          ivTitle, tvTitle);
    }
    // For example, when iv_title is missing, the three earlier views were found and id holds
    // iv_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
