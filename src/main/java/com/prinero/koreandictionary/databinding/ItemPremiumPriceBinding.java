/*
 * Gives typed access to the four text views of the item_premium_price layout under a
 * ConstraintLayout root. inflate builds the tree from that layout and passes its root to bind.
 * bind confirms each text view is present in a fixed order and passes them to the private
 * constructor. A missing one ends binding with a NullPointerException naming its resource, so no
 * partly filled instance is ever returned.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemPremiumPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four text fields share one type, so only their ids distinguish them. A layout that reuses
   * an id for two text views would bind both fields to whichever one the search finds first.
   */
  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvTitleSub3;

  /**
   * Private constructor. bind is the only caller, and it passes each argument already checked as
   * non-null.
   */
  private ItemPremiumPriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvSale, @NonNull TextView tvTitleSub3) {
    this.rootView = rootView;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
    this.tvTitleSub3 = tvTitleSub3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build matching layout params. With attachToParent true,
    // the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_premium_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // The order is tvOldPrice, tvPrice, tvSale, tvTitleSub3. If tvPrice and tvSale are both
    // absent, only tvPrice is reported.
    missingId: {
      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tvTitleSub3;
      TextView tvTitleSub3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub3 == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new ItemPremiumPriceBinding((ConstraintLayout) rootView, tvOldPrice, tvPrice, tvSale,
          tvTitleSub3);
    }
    // The message pairs the fixed prefix with the name of the id that failed, for example the
    // resource name of R.id.tvSale when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
