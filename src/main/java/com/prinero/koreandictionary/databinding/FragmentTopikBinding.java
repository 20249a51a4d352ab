/*
 * Binds the fragment_topik layout, exposing two image buttons, a RecyclerView, a toolbar and a
 * title TextView as typed fields. inflate creates the tree and passes it to bind. bind finds each
 * view by id and fails on the first one that is missing. Otherwise it builds the instance, whose
 * getRoot returns the ConstraintLayout root.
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

public final class FragmentTopikBinding implements ViewBinding {
  /**
   * Root of the layout, stored after bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnHistory;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final RecyclerView rvExam;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtTitle;

  /**
   * bind is the sole caller and checks all five views for null first, so the instance never holds
   * a null field.
   */
  private FragmentTopikBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnHistory, @NonNull ImageButton btnMenu, @NonNull RecyclerView rvExam,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.btnMenu = btnMenu;
    this.rvExam = rvExam;
    this.toolbarLayout = toolbarLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopikBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned because attachToRoot is false. Attaching is done afterwards by
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_topik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopikBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break exits with id still set to the view just searched for. If btnMenu is absent,
    // btnHistory was found and the last three lookups are skipped.
    missingId: {
      id = R.id.btnHistory;
      ImageButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.rv_exam;
      RecyclerView rvExam = ViewBindings.findChildViewById(rootView, id);
      if (rvExam == null) {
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

      // Requires the root to be a ConstraintLayout, or the cast throws.
      return new FragmentTopikBinding((ConstraintLayout) rootView, btnHistory, btnMenu, rvExam,
          toolbarLayout, txtTitle);
    }
    // Produces a readable resource name for the failing id to put in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
