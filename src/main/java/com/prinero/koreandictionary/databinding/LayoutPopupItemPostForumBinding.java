/*
 * Binds a popup layout for a forum post with edit, delete, report and report-user entries, each
 * given an ln, img and tv field, plus a ConstraintLayout and three divider views. inflate builds
 * R.layout.layout_popup_item_post_forum and passes it to bind, which checks sixteen ids in
 * declaration order and stops at the first missing one, naming it in a NullPointerException. All
 * sixteen lookups must succeed before the constructor runs, so a binding never holds a null field.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class LayoutPopupItemPostForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgReportUser;

  @NonNull
  public final LinearLayout lnDelete;

  @NonNull
  public final LinearLayout lnEdit;

  @NonNull
  public final LinearLayout lnReport;

  @NonNull
  public final LinearLayout lnReportUser;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvReportUser;

  /**
   * Typed as plain View, so bind accepts whatever view carries each divider id; callers get no
   * subtype-specific methods without a cast.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the views without further
   * checks.
   */
  private LayoutPopupItemPostForumBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEdit, @NonNull ImageView imgReport, @NonNull ImageView imgReportUser,
      @NonNull LinearLayout lnDelete, @NonNull LinearLayout lnEdit, @NonNull LinearLayout lnReport,
      @NonNull LinearLayout lnReportUser, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvReport, @NonNull TextView tvReportUser, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgReport = imgReport;
    this.imgReportUser = imgReportUser;
    this.lnDelete = lnDelete;
    this.lnEdit = lnEdit;
    this.lnReport = lnReport;
    this.lnReportUser = lnReportUser;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvReport = tvReport;
    this.tvReportUser = tvReportUser;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupItemPostForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupItemPostForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout parameters only; attachment, if requested, happens through
    // addView so the method still returns the popup root.
    View root = inflater.inflate(R.layout.layout_popup_item_post_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupItemPostForumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing, the one reported is the
      // earliest here; e.g. if both imgEdit and tvEdit are absent, the message names imgEdit.
      id = R.id.constraintContent;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgReportUser;
      ImageView imgReportUser = ViewBindings.findChildViewById(rootView, id);
      if (imgReportUser == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayout lnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lnDelete == null) {
        break missingId;
      }

      id = R.id.lnEdit;
      LinearLayout lnEdit = ViewBindings.findChildViewById(rootView, id);
      if (lnEdit == null) {
        break missingId;
      }

      id = R.id.lnReport;
      LinearLayout lnReport = ViewBindings.findChildViewById(rootView, id);
      if (lnReport == null) {
        break missingId;
      }

      id = R.id.lnReportUser;
      LinearLayout lnReportUser = ViewBindings.findChildViewById(rootView, id);
      if (lnReportUser == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvReportUser;
      TextView tvReportUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUser == null) {
        break missingId;
      }

      // Each divider id is looked up separately and all three are required, so removing one from
      // the layout makes bind throw.
      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.viewDivider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check: a root of another type throws ClassCastException
      // even after all sixteen children were found.
      return new LayoutPopupItemPostForumBinding((LinearLayout) rootView, constraintContent,
          imgDelete, imgEdit, imgReport, imgReportUser, lnDelete, lnEdit, lnReport, lnReportUser,
          tvDelete, tvEdit, tvReport, tvReportUser, viewDivider1, viewDivider2, viewDivider3);
    }
    // id still holds the failed lookup's id because each step assigns it before searching;
    // getResourceName resolves it to a full "package:id/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
