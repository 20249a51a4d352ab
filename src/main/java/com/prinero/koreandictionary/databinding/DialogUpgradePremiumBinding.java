/*
 * Binds the dialog_upgrade_premium layout: a ConstraintLayout root with two ImageViews and a
 * TextView. Inflation hands the root to bind, which resolves btnClose, imgPremium and txtPremium
 * in that order. Bind constructs the object only when all three are found; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class DialogUpgradePremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final TextView txtPremium;

  private DialogUpgradePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView imgPremium, @NonNull TextView txtPremium) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgPremium = imgPremium;
    this.txtPremium = txtPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, and only when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradePremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on break it names the view that failed; if imgPremium is
    // absent, txtPremium is never searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, R.id.imgPremium);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, R.id.txtPremium);
      if (txtPremium == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and otherwise throws ClassCastException after
      // all children were found.
      return new DialogUpgradePremiumBinding((ConstraintLayout) rootView, btnClose, imgPremium,
          txtPremium);
    }
    // The resource name makes the message identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
