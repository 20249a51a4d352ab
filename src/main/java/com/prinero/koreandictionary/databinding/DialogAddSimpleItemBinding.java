/*
 * Binds a simple input dialog laid out inside a CardView: an AppCompatEditText, a divider, a
 * LinearLayout, and label, cancel and OK text views. inflate builds the layout and passes its root
 * to bind. bind looks up the six children by ID in order and either returns a binding whose fields
 * are all non-null or throws a NullPointerException naming the first ID it could not find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogAddSimpleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatEditText edtContent;

  /**
   * Typed as plain View, so the lookup succeeds whatever class the divider element is, provided it
   * carries the iv_divider ID.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOk;

  private DialogAddSimpleItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatEditText edtContent, @NonNull View ivDivider,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvCancel, @NonNull TextView tvLabel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.ivDivider = ivDivider;
    this.linearLayout = linearLayout;
    this.tvCancel = tvCancel;
    this.tvLabel = tvLabel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree without a parent; use the three-argument form when layout parameters
    // must come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns the layout's own root even when a
    // parent is given, which is the view bind needs; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.dialog_add_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSimpleItemBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Six lookups in fixed order; for example, if tv_cancel is absent after the first three
    // succeed, the block exits with id equal to R.id.tv_cancel and the later views are never
    // searched.
    missingId: {
      id = R.id.edt_content;
      AppCompatEditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // findChildViewById looks only below rootView, so the root's own ID does not satisfy any of
      // these lookups.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Casting to CardView requires bind's argument to be a CardView; any other root throws
      // ClassCastException here.
      return new DialogAddSimpleItemBinding((CardView) rootView, edtContent, ivDivider, linearLayout,
          tvCancel, tvLabel, tvOk);
    }
    // The resource name is the readable form of id, so the exception shows which element of the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
