/*
 * Binds the list dialog layout, a LinearLayout root with a title TextView and a RecyclerView.
 * inflate creates the tree from R.layout.dialog_list_botton and hands it to bind. bind casts the
 * root, looks up the two children and builds the binding only when both are present.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogListBottonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed a second time under this name.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RecyclerView rcvListButton;

  @NonNull
  public final TextView txtTitle;

  private DialogListBottonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull RecyclerView rcvListButton,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.rcvListButton = rcvListButton;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBottonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBottonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends only layout params here; addView below does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list_botton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBottonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    missingId: {
      // The root is cast, not searched, so this step cannot raise the missing-view error. It
      // throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.rcvListButton;
      RecyclerView rcvListButton = ViewBindings.findChildViewById(rootView, id);
      if (rcvListButton == null) {
        break missingId;
      }

      // Reached only when rcvListButton was found, so a message naming txtTitle means the
      // RecyclerView exists.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogListBottonBinding((LinearLayout) rootView, layoutContainer, rcvListButton,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
