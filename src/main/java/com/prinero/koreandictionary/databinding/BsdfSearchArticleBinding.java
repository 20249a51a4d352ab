/*
 * Gives typed access to the views of the bsdf_search_article layout: a back ImageView, a
 * SearchView, a RecyclerView, a linear progress indicator, a placeholder group with its image and
 * text, and several containers and TextViews. The two inflate overloads differ only in whether a
 * parent is supplied, and both delegate to bind. bind resolves the eleven child views in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. Every
 * field is final and set once, so a binding always reflects one inflated tree.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

public final class BsdfSearchArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final LinearLayout linearSearchSelect;

  @NonNull
  public final ConstraintLayout placeHolder;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvPlaceHolder;

  @NonNull
  public final TextView tvSearchBody;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * Takes the views in the same order as the fields; private, so bind is the only caller.
   */
  private BsdfSearchArticleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatImageView ivPlaceHolder, @NonNull LinearLayout linearSearchSelect,
      @NonNull ConstraintLayout placeHolder, @NonNull LinearProgressIndicator progressBar,
      @NonNull ConstraintLayout relativeLayout, @NonNull RecyclerView rvPost,
      @NonNull SearchView searchView, @NonNull TextView tvPlaceHolder,
      @NonNull TextView tvSearchBody, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPlaceHolder = ivPlaceHolder;
    this.linearSearchSelect = linearSearchSelect;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.rvPost = rvPost;
    this.searchView = searchView;
    this.tvPlaceHolder = tvPlaceHolder;
    this.tvSearchBody = tvSearchBody;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, for when the caller adds the view
   * itself.
   */
  @NonNull
  public static BsdfSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdfSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater never adds root to parent, so the explicit addView below is the
    // only attachment and runs at most once; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bsdf_search_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdfSearchArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, then searches. Assigning the result to a typed local casts the
    // found view, so a view of a different class under the same id throws ClassCastException
    // rather than breaking out.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The XML ids mix snake_case, as here, with camelCase such as btnBack, while every field is
      // camelCase; renaming an id in the layout requires the matching R.id name here.
      id = R.id.iv_place_holder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.linear_search_select;
      LinearLayout linearSearchSelect = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchSelect == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ConstraintLayout placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rvPost;
      RecyclerView rvPost = ViewBindings.findChildViewById(rootView, id);
      if (rvPost == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_search_body;
      TextView tvSearchBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBody == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      return new BsdfSearchArticleBinding((ConstraintLayout) rootView, btnBack, ivPlaceHolder,
          linearSearchSelect, placeHolder, progressBar, relativeLayout, rvPost, searchView,
          tvPlaceHolder, tvSearchBody, tvSearchTitle);
    }
    // Reached only through a break, so id holds the failed lookup; a missing tv_search_body yields
    // a message ending in id/tv_search_body, even if tv_search_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
