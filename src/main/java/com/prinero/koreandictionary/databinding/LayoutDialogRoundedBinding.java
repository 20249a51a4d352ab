/*
 * Wraps the rounded dialog layout so callers reach its close button, action button, image and text
 * as typed fields rather than looking each one up. Either inflate overload builds the tree from
 * R.layout.layout_dialog_rounded and hands it to bind, which finds the four children by id in a
 * fixed order and fails on the first one missing. bind can also wrap a tree inflated elsewhere,
 * provided its root is a NestedScrollView.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class LayoutDialogRoundedBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as the scroll view so callers need no
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAction1;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ImageView imvDialog;

  @NonNull
  public final TextView txtDialog;

  private LayoutDialogRoundedBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAction1, @NonNull AppCompatImageButton btnClose,
      @NonNull ImageView imvDialog, @NonNull TextView txtDialog) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnClose = btnClose;
    this.imvDialog = imvDialog;
    this.txtDialog = txtDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root from the parent's
    // layout parameters but keeps the returned view the layout root rather than the parent;
    // attaching happens next and only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRoundedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAction1;
      MaterialButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imvDialog;
      ImageView imvDialog = ViewBindings.findChildViewById(rootView, id);
      if (imvDialog == null) {
        break missingId;
      }

      id = R.id.txtDialog;
      TextView txtDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtDialog == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a NestedScrollView, even when
      // all four children were found.
      return new LayoutDialogRoundedBinding((NestedScrollView) rootView, btnAction1, btnClose,
          imvDialog, txtDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
