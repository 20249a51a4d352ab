/*
 * Binds the item_snym layout, exposing its ImageView image and TextView txtSynonym under a
 * ConstraintLayout root. The inflate overloads build the layout and delegate to bind. bind checks
 * image, then txtSynonym, and throws a NullPointerException naming the first one it cannot find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemSnymBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtSynonym;

  private ItemSnymBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView txtSynonym) {
    this.rootView = rootView;
    this.image = image;
    this.txtSynonym = txtSynonym;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned root as the layout's own
    // view while still using parent for its layout params.
    View root = inflater.inflate(R.layout.item_snym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so if only txtSynonym is absent the exception names
   * txtSynonym, not image. The root must itself be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ItemSnymBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtSynonym;
      TextView txtSynonym = ViewBindings.findChildViewById(rootView, id);
      if (txtSynonym == null) {
        break missingId;
      }

      return new ItemSnymBinding((ConstraintLayout) rootView, image, txtSynonym);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
