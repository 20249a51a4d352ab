/*
 * Binds the import dialog layout, whose RelativeLayout root holds a ContentLoadingProgressBar and
 * a title TextView. inflate creates the tree from R.layout.dialog_import_entry, and bind looks up
 * both children, creating the binding only when both are found.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogImportEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ContentLoadingProgressBar waits a short delay before showing and stays visible a minimum
   * time once shown, so quick show and hide calls may leave what the user sees unchanged.
   */
  @NonNull
  public final ContentLoadingProgressBar progressHorizontal;

  @NonNull
  public final TextView tvTitle;

  private DialogImportEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar progressHorizontal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressHorizontal = progressHorizontal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets parent set the layout params. addView
    // then attaches the root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_import_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportEntryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    // progress_horizontal is checked first, so if both views are absent the message names it.
    missingId: {
      id = R.id.progress_horizontal;
      ContentLoadingProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogImportEntryBinding((RelativeLayout) rootView, progressHorizontal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
