/*
 * Binds the dialog_simple_recyclerview layout: a CoordinatorLayout root holding a header TextView,
 * a RecyclerView, a RelativeLayout and two buttons. Either inflate overload produces the view tree
 * and passes its root to bind. Bind resolves the five children in a fixed order and constructs the
 * object only when all are present, so no public field is ever null. A missing child aborts with a
 * NullPointerException that carries the resource name of the first id not found.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class DialogSimpleRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout constraintContent;

  @NonNull
  public final RecyclerView rvSimple;

  @NonNull
  public final TextView tvHeader;

  private DialogSimpleRecyclerviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull Button btnCancel,
      @NonNull RelativeLayout constraintContent, @NonNull RecyclerView rvSimple,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.constraintContent = constraintContent;
    this.rvSimple = rvSimple;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the addView call below needs parent non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_simple_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleRecyclerviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every search, so on break it holds the failing view's id; if only
    // rvSimple were missing, the message would name rvSimple and tvHeader would never be searched.
    missingId: {
      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, R.id.btnAccept);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.constraintContent;
      RelativeLayout constraintContent = ViewBindings.findChildViewById(rootView, R.id.constraintContent);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.rvSimple;
      RecyclerView rvSimple = ViewBindings.findChildViewById(rootView, R.id.rvSimple);
      if (rvSimple == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root itself must be a CoordinatorLayout
      // or the cast throws.
      return new DialogSimpleRecyclerviewBinding((CoordinatorLayout) rootView, btnAccept, btnCancel,
          constraintContent, rvSimple, tvHeader);
    }
    // The readable resource name, rather than the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
