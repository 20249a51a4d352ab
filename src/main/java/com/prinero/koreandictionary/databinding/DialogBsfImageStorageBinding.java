/*
 * Binds a bottom-sheet image storage layout whose ConstraintLayout root holds close and delete
 * buttons, an empty-state image, a RecyclerView for the image list, a notification text and a
 * title. inflate builds the tree and calls bind, which resolves the six children by ID in order.
 * The binding is returned only when all six are found; otherwise a NullPointerException names the
 * first ID that was absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogBsfImageStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * Only the RecyclerView is held here; adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView rcvListImage;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtTitle;

  /**
   * Assigns the views found by bind; being private, it can be reached only through bind and the
   * inflate methods.
   */
  private DialogBsfImageStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnDelete, @NonNull ImageView imgEmpty,
      @NonNull RecyclerView rcvListImage, @NonNull TextView txtNotification,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.imgEmpty = imgEmpty;
    this.rcvListImage = rcvListImage;
    this.txtNotification = txtNotification;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsfImageStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsfImageStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root; the parent only shapes its
    // layout parameters unless attachToParent asks for an explicit addView.
    View root = inflater.inflate(R.layout.dialog_bsf_image_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsfImageStorageBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Order is btnClose, btnDelete, imgEmpty, rcvListImage, txtNotification, txtTitle; if
    // rcvListImage alone is missing, the block exits after three successful lookups with id equal
    // to R.id.rcvListImage.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      // A view found with this ID but of a non-ImageView class throws ClassCastException at
      // assignment instead of counting as missing.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.rcvListImage;
      RecyclerView rcvListImage = ViewBindings.findChildViewById(rootView, id);
      if (rcvListImage == null) {
        break missingId;
      }

      id = R.id.txtNotification;
      TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNotification == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails, even though every child was found.
      return new DialogBsfImageStorageBinding((ConstraintLayout) rootView, btnClose, btnDelete,
          imgEmpty, rcvListImage, txtNotification, txtTitle);
    }
    // Reached only through a break, never after a successful return, so the message always refers
    // to a genuinely missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
