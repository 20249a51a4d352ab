/*
 * Gives typed access to the item_open_dict layout: a ConstraintLayout root with two ImageViews, a
 * ShapeableImageView and five TextViews. Both inflate overloads hand the inflated root to bind,
 * which walks the eight required ids in turn. If every view is found, bind casts the root and
 * passes all of them to the private constructor. Otherwise it stops at the first absent id and
 * throws a NullPointerException carrying that id's resource name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.prinero.koreandictionary.R;

public final class ItemOpenDictBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final TextView txtKorean;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumberLike;

  @NonNull
  public final TextView txtTimeCreate;

  /**
   * Called only from bind after every lookup has succeeded, so no field of a constructed binding
   * is null.
   */
  private ItemOpenDictBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFeedback,
      @NonNull ImageView btnLike, @NonNull ShapeableImageView imgAvatar,
      @NonNull TextView txtKorean, @NonNull TextView txtMean, @NonNull TextView txtName,
      @NonNull TextView txtNumberLike, @NonNull TextView txtTimeCreate) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnLike = btnLike;
    this.imgAvatar = imgAvatar;
    this.txtKorean = txtKorean;
    this.txtMean = txtMean;
    this.txtName = txtName;
    this.txtNumberLike = txtNumberLike;
    this.txtTimeCreate = txtTimeCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenDictBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView rather than through the inflater makes root the ConstraintLayout
    // itself, which is what bind expects; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenDictBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being sought: if btnFeedback is found but btnLike is not, the break
      // leaves id equal to R.id.btnLike and the message names btnLike.
      id = R.id.btnFeedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, R.id.btnFeedback);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, R.id.btnLike);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      // The lookup's result is cast to the variable's type, so a view under this id that is not a
      // ShapeableImageView fails with ClassCastException rather than the missing-view exception.
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, R.id.imgAvatar);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txtKorean;
      TextView txtKorean = ViewBindings.findChildViewById(rootView, R.id.txtKorean);
      if (txtKorean == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, R.id.txtMean);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txtName);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNumberLike;
      TextView txtNumberLike = ViewBindings.findChildViewById(rootView, R.id.txtNumberLike);
      if (txtNumberLike == null) {
        break missingId;
      }

      id = R.id.txtTimeCreate;
      TextView txtTimeCreate = ViewBindings.findChildViewById(rootView, R.id.txtTimeCreate);
      if (txtTimeCreate == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemOpenDictBinding((ConstraintLayout) rootView, btnFeedback, btnLike, imgAvatar,
          txtKorean, txtMean, txtName, txtNumberLike, txtTimeCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
