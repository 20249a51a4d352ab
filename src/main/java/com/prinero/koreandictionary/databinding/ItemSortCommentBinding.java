/*
 * Gives typed access to the three TextViews of the item_sort_comment layout, tvCommentCount,
 * tvOptionLatest and tvOptionOldest, under a ConstraintLayout root. inflate creates the view tree
 * and passes its root to bind. bind resolves the three ids in that order and either constructs the
 * binding or throws a NullPointerException naming the first id not found.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemSortCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvOptionLatest;

  @NonNull
  public final TextView tvOptionOldest;

  /**
   * Private, so a binding can only come from bind after all three views were found.
   */
  private ItemSortCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCommentCount, @NonNull TextView tvOptionLatest,
      @NonNull TextView tvOptionOldest) {
    this.rootView = rootView;
    this.tvCommentCount = tvCommentCount;
    this.tvOptionLatest = tvOptionLatest;
    this.tvOptionOldest = tvOptionOldest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching happens below when requested,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sort_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and a missing view ends the labelled block early with id still set
   * to that view. For example, if tvOptionOldest is absent, the message ends in id/tvOptionOldest,
   * after the other two were found.
   */
  @NonNull
  public static ItemSortCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvOptionLatest;
      TextView tvOptionLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLatest == null) {
        break missingId;
      }

      id = R.id.tvOptionOldest;
      TextView tvOptionOldest = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOldest == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if a root of another type is bound.
      return new ItemSortCommentBinding((ConstraintLayout) rootView, tvCommentCount,
          tvOptionLatest, tvOptionOldest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
