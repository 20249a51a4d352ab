/*
 * Gives typed access to the six child views of the fragment_download_database layout, whose root
 * is a ConstraintLayout. Both inflate overloads delegate to bind. bind resolves each view by id in
 * a fixed order and throws on the first one absent, so a returned binding has every field set.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

public final class FragmentDownloadDatabaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline lineLogo;

  /**
   * A Material LinearProgressIndicator rather than the framework ProgressBar, so callers use that
   * class's progress API.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textProgressMb;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTask;

  private FragmentDownloadDatabaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline lineLogo, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView textProgress, @NonNull TextView textProgressMb, @NonNull TextView txtMessage,
      @NonNull TextView txtTask) {
    this.rootView = rootView;
    this.lineLogo = lineLogo;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
    this.textProgressMb = textProgressMb;
    this.txtMessage = txtMessage;
    this.txtTask = txtTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens separately below, so
    // the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_download_database, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadDatabaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in declaration order starting with lineLogo. If several views are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.lineLogo;
      Guideline lineLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.textProgressMb;
      TextView textProgressMb = ViewBindings.findChildViewById(rootView, id);
      if (textProgressMb == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTask;
      TextView txtTask = ViewBindings.findChildViewById(rootView, id);
      if (txtTask == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentDownloadDatabaseBinding((ConstraintLayout) rootView, lineLogo, progressBar,
          textProgress, textProgressMb, txtMessage, txtTask);
    }
    // Reached only through a break, with id still holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
