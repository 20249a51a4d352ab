/*
 * Binds the item_type_snym layout, a FrameLayout root containing a RecyclerView and a TextView.
 * Inflation passes through bind, which finds rcvSnym and then txtKind. It throws a
 * NullPointerException that names whichever of the two is missing first.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemTypeSnymBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvSnym;

  @NonNull
  public final TextView txtKind;

  private ItemTypeSnymBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvSnym,
      @NonNull TextView txtKind) {
    this.rootView = rootView;
    this.rcvSnym = rcvSnym;
    this.txtKind = txtKind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeSnymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeSnymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this item's root; a true flag then adds it to a parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.item_type_snym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeSnymBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still set to the failed lookup.
    missingId: {
      id = R.id.rcvSnym;
      RecyclerView rcvSnym = ViewBindings.findChildViewById(rootView, R.id.rcvSnym);
      if (rcvSnym == null) {
        break missingId;
      }

      id = R.id.txtKind;
      TextView txtKind = ViewBindings.findChildViewById(rootView, R.id.txtKind);
      if (txtKind == null) {
        break missingId;
      }

      // This succeeds only when the root is a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemTypeSnymBinding((FrameLayout) rootView, rcvSnym, txtKind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
