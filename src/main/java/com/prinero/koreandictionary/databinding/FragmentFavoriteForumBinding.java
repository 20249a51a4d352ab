/*
 * Wraps the favorite-forum layout, built from R.layout.fragment_favorite_forum, in one object. Its
 * public final fields reference the app bar, placeholder views, progress indicator, post list and
 * swipe-to-refresh container. inflate creates the tree and passes the root to bind. bind finds
 * each child by id in a fixed order and constructs the binding only after all are found; otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

public final class FragmentFavoriteForumBinding implements ViewBinding {

  /**
   * Private; getRoot narrows its type to CoordinatorLayout, and bind's cast to that type throws
   * ClassCastException for any other root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final ConstraintLayout placeHolder;

  /**
   * Typed as Material's LinearProgressIndicator, so the view at the progressBar id must be that
   * class for bind to succeed.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView tvHolderHint;

  @NonNull
  public final TextView tvPlaceHolder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes references as already checked. Nothing here guards against null, because bind calls this
   * only after every lookup has succeeded.
   */
  private FragmentFavoriteForumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView ivPlaceHolder,
      @NonNull ConstraintLayout placeHolder, @NonNull LinearProgressIndicator progressBar,
      @NonNull RecyclerView rvPost, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextView tvHolderHint, @NonNull TextView tvPlaceHolder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivPlaceHolder = ivPlaceHolder;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
    this.rvPost = rvPost;
    this.swipeToRefresh = swipeToRefresh;
    this.tvHolderHint = tvHolderHint;
    this.tvPlaceHolder = tvPlaceHolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from its layout_ attributes; a container that
   * adds it later applies its own defaults.
   */
  @NonNull
  public static FragmentFavoriteForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build LayoutParams from it, and
    // addView below then attaches. A true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_favorite_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search inside rootView only, so the same ids in other layouts cannot be picked up from
   * outside this tree.
   */
  @NonNull
  public static FragmentFavoriteForumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    missingId:
    {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.iv_place_holder);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ConstraintLayout placeHolder = ViewBindings.findChildViewById(rootView, R.id.placeHolder);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPost;
      RecyclerView rvPost = ViewBindings.findChildViewById(rootView, R.id.rvPost);
      if (rvPost == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeToRefresh);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_holder_hint;
      TextView tvHolderHint = ViewBindings.findChildViewById(rootView, R.id.tv_holder_hint);
      if (tvHolderHint == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.tv_place_holder);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      // Checked last, so a missing tvTitle is reported only when all eight earlier lookups passed.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentFavoriteForumBinding((CoordinatorLayout) rootView, appBar, ivPlaceHolder,
          placeHolder, progressBar, rvPost, swipeToRefresh, tvHolderHint, tvPlaceHolder, tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
