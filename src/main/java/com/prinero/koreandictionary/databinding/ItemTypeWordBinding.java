/*
 * Binds the item_type_word layout, a FrameLayout root around one RecyclerView. Inflation hands the
 * new root to bind. bind either wraps the RecyclerView or throws a NullPointerException naming
 * rcvMean when it is absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemTypeWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvMean;

  private ItemTypeWordBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvMean) {
    this.rootView = rootView;
    this.rcvMean = rcvMean;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation so that the returned root, not the
    // parent, goes to bind.
    View root = inflater.inflate(R.layout.item_type_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeWordBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, any break from this block means rcvMean was not found below
    // the root.
    missingId: {
      id = R.id.rcvMean;
      // This passes the id just stored, which has the same value as R.id.rcvMean.
      RecyclerView rcvMean = ViewBindings.findChildViewById(rootView, id);
      if (rcvMean == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemTypeWordBinding((FrameLayout) rootView, rcvMean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
