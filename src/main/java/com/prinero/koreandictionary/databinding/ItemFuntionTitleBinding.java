/*
 * Binds the item_funtion_title layout to typed fields: a MaterialCardView root, a plain View named
 * background, a RelativeLayout and a title TextView. Both inflate overloads inflate the layout and
 * hand the result to bind, which resolves the three children in a fixed order. bind builds the
 * instance only when all three are found and otherwise throws with the missing id's resource name.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prinero.koreandictionary.R;

public final class ItemFuntionTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View background;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final TextView txtTitleFunction;

  private ItemFuntionTitleBinding(@NonNull MaterialCardView rootView, @NonNull View background,
      @NonNull RelativeLayout btnLayout, @NonNull TextView txtTitleFunction) {
    this.rootView = rootView;
    this.background = background;
    this.btnLayout = btnLayout;
    this.txtTitleFunction = txtTitleFunction;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuntionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuntionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent supplies layout params. Attaching happens only in
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_funtion_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuntionTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order and the first null breaks out, so a layout missing several of
    // these ids reports only the first of them.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.txtTitleFunction;
      TextView txtTitleFunction = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFunction == null) {
        break missingId;
      }

      // The cast assumes a MaterialCardView root and throws ClassCastException for any other root
      // type.
      return new ItemFuntionTitleBinding((MaterialCardView) rootView, background, btnLayout,
          txtTitleFunction);
    }
    // id holds the failed lookup at this point, and its full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
