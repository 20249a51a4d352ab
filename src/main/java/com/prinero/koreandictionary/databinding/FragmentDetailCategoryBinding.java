/*
 * Binds the fragment_detail_category layout: three buttons, a list of entries and an included
 * placeholder wrapped in its own binding. inflate builds the tree from the layout and passes its
 * root to bind. bind looks up each view below that root in a fixed order, converts the placeholder
 * view into a PlaceHolderEmptyBinding, and builds the binding only if every view was found. All
 * fields are final and non-null once construction succeeds.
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

import com.prinero.koreandictionary.R;

public final class FragmentDetailCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddNoteFavorite;

  @NonNull
  public final TextView btnExportPdf;

  @NonNull
  public final TextView btnReview;

  /**
   * Held as a nested binding rather than a bare view, so callers reach the placeholder's inner
   * views through its fields.
   */
  @NonNull
  public final PlaceHolderEmptyBinding layoutPlaceHolder;

  @NonNull
  public final RecyclerView rcvEntry;

  private FragmentDetailCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddNoteFavorite, @NonNull TextView btnExportPdf,
      @NonNull TextView btnReview, @NonNull PlaceHolderEmptyBinding layoutPlaceHolder,
      @NonNull RecyclerView rcvEntry) {
    this.rootView = rootView;
    this.btnAddNoteFavorite = btnAddNoteFavorite;
    this.btnExportPdf = btnExportPdf;
    this.btnReview = btnReview;
    this.layoutPlaceHolder = layoutPlaceHolder;
    this.rcvEntry = rcvEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so layout params come from the parent without adding the root twice. The
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddNoteFavorite;
      ImageButton btnAddNoteFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNoteFavorite == null) {
        break missingId;
      }

      id = R.id.btnExportPdf;
      TextView btnExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnExportPdf == null) {
        break missingId;
      }

      id = R.id.btnReview;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.layoutPlaceHolder;
      // Fetched as a plain View because it is only handed on to the nested binding below.
      View layoutPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceHolder == null) {
        break missingId;
      }
      // The nested bind runs before rcvEntry is looked up. It binds the placeholder from its own
      // root view, so a failure inside it surfaces from that call, not from this method's message.
      PlaceHolderEmptyBinding binding__layoutPlaceHolder = PlaceHolderEmptyBinding.bind(layoutPlaceHolder);

      id = R.id.rcvEntry;
      RecyclerView rcvEntry = ViewBindings.findChildViewById(rootView, id);
      if (rcvEntry == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDetailCategoryBinding((ConstraintLayout) rootView, btnAddNoteFavorite,
          btnExportPdf, btnReview, binding__layoutPlaceHolder, rcvEntry);
    }
    // Names the first view found missing. For example, if btnReview is absent, that id is reported
    // and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
