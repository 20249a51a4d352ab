/*
 * Wraps the inflated activity_more_setting layout, whose root is a ConstraintLayout, and exposes
 * its toolbar, title, back, reset and edit buttons, function list and viewFiter as typed fields.
 * Both inflate overloads end in bind, which resolves every child by id before the private
 * constructor stores them, so a returned object never holds a null field. A layout that lacks any
 * listed id fails in bind with a NullPointerException naming the first absent id in lookup order.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class ActivityMoreSettingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose override narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnEditFunctions;

  @NonNull
  public final ImageButton btnReset;

  @NonNull
  public final RecyclerView rcvFunctions;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewFiter;

  private ActivityMoreSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnEditFunctions, @NonNull ImageButton btnReset,
      @NonNull RecyclerView rcvFunctions, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView txtTitle, @NonNull View viewFiter) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEditFunctions = btnEditFunctions;
    this.btnReset = btnReset;
    this.rcvFunctions = rcvFunctions;
    this.toolbarLayout = toolbarLayout;
    this.txtTitle = txtTitle;
    this.viewFiter = viewFiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching means parent only supplies layout params here, and the
    // returned view is the layout's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Lookups run in the order shown; e.g. if btnReset and txtTitle are both absent, id holds
    // R.id.btnReset at the break, so only btnReset is reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEditFunctions;
      MaterialButton btnEditFunctions = ViewBindings.findChildViewById(rootView, id);
      if (btnEditFunctions == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ImageButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.rcvFunctions;
      RecyclerView rcvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rcvFunctions == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewFiter;
      View viewFiter = ViewBindings.findChildViewById(rootView, id);
      if (viewFiter == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityMoreSettingBinding((ConstraintLayout) rootView, btnBack, btnEditFunctions,
          btnReset, rcvFunctions, toolbarLayout, txtTitle, viewFiter);
    }
    // id names the failed view because each assignment comes before its findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
