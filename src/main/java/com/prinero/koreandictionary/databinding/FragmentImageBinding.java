/*
 * Binds the fragment_image layout, a ConstraintLayout holding a placeholder image, a progress bar,
 * an image result list and a no-result text. inflate builds the view tree and passes its root to
 * bind, which finds the four children by id in order and returns them together with the root. If
 * any child is missing, bind throws a NullPointerException carrying that child's resource name.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvImageSearch;

  @NonNull
  public final TextView txtNoResultSearch;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPlaceHolder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvImageSearch, @NonNull TextView txtNoResultSearch) {
    this.rootView = rootView;
    this.imgPlaceHolder = imgPlaceHolder;
    this.progressBar = progressBar;
    this.rcvImageSearch = rcvImageSearch;
    this.txtNoResultSearch = txtNoResultSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches. addView runs when
    // attachToParent is true, and bind receives the inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, and a null result breaks out of the block. The id left
    // behind is the first missing one in this order, e.g. a layout lacking rcvImageSearch reports
    // that id, since progressBar was found.
    missingId: {
      id = R.id.imgPlaceHolder;
      AppCompatImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvImageSearch;
      RecyclerView rcvImageSearch = ViewBindings.findChildViewById(rootView, id);
      if (rcvImageSearch == null) {
        break missingId;
      }

      id = R.id.txtNoResultSearch;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a root of
      // another type throws ClassCastException here.
      return new FragmentImageBinding((ConstraintLayout) rootView, imgPlaceHolder, progressBar,
          rcvImageSearch, txtNoResultSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
