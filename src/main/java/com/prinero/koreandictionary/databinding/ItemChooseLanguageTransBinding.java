/*
 * Binds item_choose_language_trans: a ConstraintLayout root with an ImageView imgState and a
 * TextView txtName. bind finds imgState then txtName, and on the first miss turns the stored id
 * into its full resource name for a NullPointerException message; when both exist it wraps them
 * with the cast root.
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

public final class ItemChooseLanguageTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final TextView txtName;

  private ItemChooseLanguageTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgState, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseLanguageTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseLanguageTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; addView below attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_language_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseLanguageTransBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The id is assigned before each lookup so that, after a break, it names exactly the view that
    // was not found.
    missingId: {
      id = R.id.imgState;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new ItemChooseLanguageTransBinding((ConstraintLayout) rootView, imgState, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
