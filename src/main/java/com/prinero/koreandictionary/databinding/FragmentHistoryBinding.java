/*
 * Wraps the views of the fragment_history layout so callers reach them through typed final fields
 * instead of repeated lookups. Callers either call an inflate overload, which inflates the layout
 * and hands the root to bind, or call bind directly on a view they already hold. bind looks up
 * every required child by id, in a fixed order, and fails on the first one that is absent. The
 * placeholder child is wrapped in its own PlaceHolderEmptyBinding, so its inner views are checked
 * by that binding. The fields are set once in the private constructor and never change afterwards.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.prinero.koreandictionary.R;

/**
 * Every public field is non-null once an instance exists, because the constructor is only reached
 * after bind has found all six views.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final PlaceHolderEmptyBinding placeHolder;

  @NonNull
  public final RecyclerView rcvMainHistory;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtTitle;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClear,
      @NonNull ImageButton btnMenu, @NonNull PlaceHolderEmptyBinding placeHolder,
      @NonNull RecyclerView rcvMainHistory, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnMenu = btnMenu;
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
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is false, so the inflated root can get layout
    // params that fit that parent; attaching, when asked for, happens as a separate step.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnClear;
      ImageButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }
      // The included layout's root is bound to its own binding here, and that bind call can itself
      // throw if the placeholder's inner views are absent.
      PlaceHolderEmptyBinding binding_placeHolder = PlaceHolderEmptyBinding.bind(placeHolder);

      id = R.id.rcvMainHistory;
      RecyclerView rcvMainHistory = rootView.findViewById(id);
      if (rcvMainHistory == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a different root
      // type would throw ClassCastException here instead of the missing-view exception.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, btnClear, btnMenu,
          binding_placeHolder, rcvMainHistory, toolbarLayout, txtTitle);
    }
    // getResourceName turns the id of the first absent view into its package:type/name form, so
    // the message names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
