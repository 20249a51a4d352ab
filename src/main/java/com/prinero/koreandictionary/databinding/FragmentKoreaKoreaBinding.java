/*
 * Binds the fragment_korea_korea layout to a ConstraintLayout root and four children: an
 * AppCompatImageView, a ProgressBar, a RecyclerView and a TextView. The flow is inflate, then
 * bind, then the private constructor. bind is the only place that checks the children exist.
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

public final class FragmentKoreaKoreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvWordsKorea;

  @NonNull
  public final TextView txtNoResultSearch;

  private FragmentKoreaKoreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPlaceHolder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvWordsKorea, @NonNull TextView txtNoResultSearch) {
    this.rootView = rootView;
    this.imgPlaceHolder = imgPlaceHolder;
    this.progressBar = progressBar;
    this.rcvWordsKorea = rcvWordsKorea;
    this.txtNoResultSearch = txtNoResultSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKoreaKoreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree. The caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKoreaKoreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach is false so that the returned View is
    // the layout root, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_korea_korea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKoreaKoreaBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, control leaves this block with id holding the absent view's id. The four views
    // are checked in declaration order, and the first miss ends the search.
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

      id = R.id.rcvWordsKorea;
      RecyclerView rcvWordsKorea = ViewBindings.findChildViewById(rootView, id);
      if (rcvWordsKorea == null) {
        break missingId;
      }

      // This looks up txt_no_result_search, spelled with underscores, yet fills the camel-case
      // field txtNoResultSearch.
      id = R.id.txt_no_result_search;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentKoreaKoreaBinding((ConstraintLayout) rootView, imgPlaceHolder, progressBar,
          rcvWordsKorea, txtNoResultSearch);
    }
    // A layout without the list, for example, produces a message ending in id/rcvWordsKorea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
