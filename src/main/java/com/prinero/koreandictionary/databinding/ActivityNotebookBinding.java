/*
 * Binds the activity_notebook layout, whose root is a ConstraintLayout, to typed fields for its
 * toolbar, title, notification text, image buttons and notebook frame, plus a nested binding for
 * the included ad banner. inflate inflates the layout detached, optionally adds it to a parent,
 * then hands the root to bind. bind looks up each id in a fixed order and calls the private
 * constructor only when all are found. The banner binding is built inside the same lookup chain,
 * so a missing banner view stops construction like any other missing id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.prinero.koreandictionary.R;

public final class ActivityNotebookBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddNote;

  @NonNull
  public final ImageView btnAsyncNotebook;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final FrameLayout frameNotebook;

  /**
   * Holds what LayoutAdsBannerBinding.bind returned for the view with id idLayoutAdsBanner, not
   * the view itself.
   */
  @NonNull
  public final LayoutAdsBannerBinding idLayoutAdsBanner;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtTitle;

  private ActivityNotebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddNote, @NonNull ImageView btnAsyncNotebook,
      @NonNull ImageView btnBack, @NonNull ImageView btnDownload, @NonNull ImageView btnSearch,
      @NonNull FrameLayout frameNotebook, @NonNull LayoutAdsBannerBinding idLayoutAdsBanner,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView txtNotification,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddNote = btnAddNote;
    this.btnAsyncNotebook = btnAsyncNotebook;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnSearch = btnSearch;
    this.frameNotebook = frameNotebook;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.toolbarLayout = toolbarLayout;
    this.txtNotification = txtNotification;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root whose layout params come
    // only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_notebook, parent, false);
    // attachToParent true with a null parent throws at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotebookBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Lookups follow the order shown; e.g. with btnDownload and txtTitle both missing, the break
    // happens at R.id.btnDownload, and that is the only id reported.
    missingId: {
      id = R.id.btnAddNote;
      ImageView btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.btnAsyncNotebook;
      ImageView btnAsyncNotebook = ViewBindings.findChildViewById(rootView, id);
      if (btnAsyncNotebook == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.frameNotebook;
      FrameLayout frameNotebook = ViewBindings.findChildViewById(rootView, id);
      if (frameNotebook == null) {
        break missingId;
      }

      id = R.id.idLayoutAdsBanner;
      // Found as a plain View because its own children are bound by the nested binding on the next
      // step, not here.
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      // The banner binding is created before the remaining lookups, so it is built and then
      // discarded if a later id such as toolbarLayout is missing.
      LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtNotification;
      TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNotification == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after every lookup succeeds, and throws
      // ClassCastException if the root has another type.
      return new ActivityNotebookBinding((ConstraintLayout) rootView, btnAddNote, btnAsyncNotebook,
          btnBack, btnDownload, btnSearch, frameNotebook, binding_idLayoutAdsBanner, toolbarLayout,
          txtNotification, txtTitle);
    }
    // id still holds the id whose lookup failed, since each assignment precedes its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
