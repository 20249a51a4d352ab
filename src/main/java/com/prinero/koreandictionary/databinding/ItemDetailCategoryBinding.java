/*
 * Inflates item_detail_category, a LinearLayout root with two MaterialButton children, and returns
 * them as fields of one binding object. bind finds each button by id and throws a
 * NullPointerException naming the first id not found; both inflate overloads finish by calling
 * bind.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class ItemDetailCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnListener;

  @NonNull
  public final MaterialButton btnReview;

  private ItemDetailCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnListener, @NonNull MaterialButton btnReview) {
    this.rootView = rootView;
    this.btnListener = btnListener;
    this.btnReview = btnReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching is done by addView so that the returned root, not the
   * parent, is what bind receives.
   */
  @NonNull
  public static ItemDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCategoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // With two lookups there are three outcomes: both found and the binding is built, btnListener
    // missing, or btnListener found but btnReview missing; the last two leave id set to the
    // missing button.
    missingId: {
      id = R.id.btnListener;
      MaterialButton btnListener = ViewBindings.findChildViewById(rootView, id);
      if (btnListener == null) {
        break missingId;
      }

      id = R.id.btnReview;
      MaterialButton btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemDetailCategoryBinding((LinearLayout) rootView, btnListener, btnReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
