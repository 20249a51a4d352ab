/*
 * Binds the category sort dialog: a ConstraintLayout root with a close button, three text options
 * for date, name and word count, one icon beside each option, and a line view. inflate builds the
 * layout and passes the root to bind, which finds eight children by ID in order. When all are
 * found, bind returns an object holding them; the first missing ID ends binding with a
 * NullPointerException that names it.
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

public final class DialogCategorySortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Held as a TextView even though the name begins with btn, so the layout element needs only to
   * be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnDate;

  @NonNull
  public final TextView btnName;

  @NonNull
  public final TextView btnNumberWord;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final ImageView imgName;

  @NonNull
  public final ImageView imgNumberWord;

  /**
   * Typed as plain View, so any element class with the line ID is accepted.
   */
  @NonNull
  public final View line;

  /**
   * Takes the eight children in the same order bind finds them; no validation happens here.
   */
  private DialogCategorySortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnDate, @NonNull TextView btnName,
      @NonNull TextView btnNumberWord, @NonNull ImageView imgDate, @NonNull ImageView imgName,
      @NonNull ImageView imgNumberWord, @NonNull View line) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDate = btnDate;
    this.btnName = btnName;
    this.btnNumberWord = btnNumberWord;
    this.imgDate = imgDate;
    this.imgName = imgName;
    this.imgNumberWord = imgNumberWord;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategorySortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is always this layout's
    // root and bind searches it rather than the parent.
    View root = inflater.inflate(R.layout.dialog_category_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategorySortBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Eight lookups, each overwriting id first; for example, if imgName is missing, btnClose
    // through imgDate succeed, the block exits with id equal to R.id.imgName, and imgNumberWord
    // and line are never searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDate;
      TextView btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnName;
      TextView btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btnNumberWord;
      TextView btnNumberWord = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberWord == null) {
        break missingId;
      }

      id = R.id.imgDate;
      ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
      if (imgDate == null) {
        break missingId;
      }

      id = R.id.imgName;
      ImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.imgNumberWord;
      ImageView imgNumberWord = ViewBindings.findChildViewById(rootView, id);
      if (imgNumberWord == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // ClassCastException here means the root is not a ConstraintLayout, not that a child is
      // missing.
      return new DialogCategorySortBinding((ConstraintLayout) rootView, btnClose, btnDate, btnName,
          btnNumberWord, imgDate, imgName, imgNumberWord, line);
    }
    // Converts the last-assigned id into its resource name so the message identifies the missing
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
