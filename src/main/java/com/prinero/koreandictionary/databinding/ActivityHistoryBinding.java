/*
 * Gives typed access to the views of the activity_history layout. An inflate method inflates the
 * layout and passes its root to bind, or bind can be called directly on such a view. bind finds
 * each required view by id in a fixed order, wraps the included placeholder layout in its own
 * binding, and returns an instance only when every view was found. Otherwise it throws with the
 * name of the first id it could not find.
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
import com.prinero.koreandictionary.R;

/**
 * Every field is set exactly once, in the constructor, and none is ever null, because bind checks
 * each one first.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClear;

  /**
   * Holds a nested binding object for the included layout, not the included View itself.
   */
  @NonNull
  public final PlaceHolderEmptyBinding placeHolder;

  @NonNull
  public final RecyclerView rcvMainHistory;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only route to an instance is bind.
   */
  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnClear,
      @NonNull PlaceHolderEmptyBinding placeHolder, @NonNull RecyclerView rcvMainHistory,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.placeHolder = placeHolder;
    this.rcvMainHistory = rcvMainHistory;
    this.toolbarLayout = toolbarLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // If this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from activity_history. The search stops at the first id with no
   * matching view, and that id becomes the error message.
   */
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      // The resource id is place_holder, while the field is placeHolder. The exception reports the
      // resource form.
      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // The included view is bound before the later lookups, so any failure inside the nested bind
      // happens before rcvMainHistory is searched.
      PlaceHolderEmptyBinding binding_placeHolder = PlaceHolderEmptyBinding.bind(placeHolder);

      id = R.id.rcvMainHistory;
      RecyclerView rcvMainHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvMainHistory == null) {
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

      // The cast to ConstraintLayout throws ClassCastException if the root is a different type.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, btnBack, btnClear,
          binding_placeHolder, rcvMainHistory, toolbarLayout, txtTitle);
    }
    // Reached only through a break. The numeric id is turned into a full resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
