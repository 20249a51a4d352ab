/*
 * Wraps the dialog_share_category layout so callers reach its ten child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. Bind looks up each child by id in a fixed order and only then calls the private
 * constructor, so a returned object holds a non-null reference in every field. The root must be a
 * ConstraintLayout, because bind casts it. If any listed id is absent, bind throws before an
 * object exists, naming the first id it failed to find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinero.koreandictionary.R;

public final class DialogShareCategoryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnTurnOff;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogShareCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnShare, @NonNull TextView btnTurnOff, @NonNull ImageView imgLogo,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView txtContent,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.btnTurnOff = btnTurnOff;
    this.imgLogo = imgLogo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.progressBar = progressBar;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add it somewhere, such as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.dialog_share_category, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id names exactly the view that failed.
    // For example, if btnShare is absent, id holds R.id.btnShare, and btnTurnOff onward are never
    // searched.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTurnOff;
      TextView btnTurnOff = ViewBindings.findChildViewById(rootView, R.id.btnTurnOff);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, R.id.imgLogo);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, R.id.txtContent);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new DialogShareCategoryBinding((ConstraintLayout) rootView, btnClose, btnShare,
          btnTurnOff, imgLogo, line1, line2, line3, progressBar, txtContent, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
