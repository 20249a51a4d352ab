/*
 * Gives typed access to the dialog_rating layout: a close image, two MaterialButtons (later and
 * rate) and a picture, under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind, which resolves the four IDs in field order and throws a NullPointerException that names
 * the first one missing. Because bind either returns a complete instance or throws, every public
 * field of an instance is non-null.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, typed as the layout's root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final MaterialButton btnRate;

  @NonNull
  public final ImageView image;

  private DialogRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnLater, @NonNull MaterialButton btnRate, @NonNull ImageView image) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLater = btnLater;
    this.btnRate = btnRate;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToParent is applied afterwards through
    // addView; as a result, parent must not be null when that flag is true.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLater;
      // The later and rate controls must both be MaterialButtons in the layout, or these
      // assignments throw ClassCastException.
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRate;
      MaterialButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // All four views were found; the root must be a ConstraintLayout for this cast.
      return new DialogRatingBinding((ConstraintLayout) rootView, btnClose, btnLater, btnRate,
          image);
    }
    // The message shows the full resource name for id; for example, a missing image view is
    // reported as image after the three buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
