/*
 * Wraps the dialog_progress_bar layout, a LinearLayout root with an OK button, a progress bar and
 * a message text, in typed fields. Use one of the inflate overloads to create the views, or bind
 * to wrap a tree that already exists. bind checks the three IDs in order and stops at the first
 * one it cannot find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogProgressBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; used as the view the dialog shows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textMessage;

  private DialogProgressBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton okBtn,
      @NonNull ProgressBar progressBar, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.progressBar = progressBar;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that the returned view is always the inflated
    // root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ok_btn;
      // Typed as AppCompatButton, so the view under ok_btn must be that class or a subclass, or
      // the assignment throws ClassCastException.
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout makes this
      // cast throw.
      return new DialogProgressBarBinding((LinearLayout) rootView, okBtn, progressBar, textMessage);
    }
    // With progress_bar missing, for example, ok_btn was found first and id now holds
    // progress_bar, whose full resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
