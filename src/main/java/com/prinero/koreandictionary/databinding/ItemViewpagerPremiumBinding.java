/*
 * Binds the item_viewpager_premium layout: a ConstraintLayout root with one ImageView and two
 * TextViews reached through public final fields. Both inflate overloads end in bind, which finds
 * the three children by ID in order and either returns a filled holder or throws, naming the first
 * ID it could not find.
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

public final class ItemViewpagerPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final TextView txtPremiumDecs;

  @NonNull
  public final TextView txtPremiumTitle;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ItemViewpagerPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPremium, @NonNull TextView txtPremiumDecs,
      @NonNull TextView txtPremiumTitle) {
    this.rootView = rootView;
    this.ivPremium = ivPremium;
    this.txtPremiumDecs = txtPremiumDecs;
    this.txtPremiumTitle = txtPremiumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, leaving the caller to add getRoot to a
   * container.
   */
  @NonNull
  public static ItemViewpagerPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_viewpager_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerPremiumBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      // Lookup order decides the reported ID: if ivPremium and txtPremiumTitle are both absent,
      // only ivPremium appears in the message.
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.txtPremiumDecs;
      TextView txtPremiumDecs = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumDecs == null) {
        break missingId;
      }

      id = R.id.txtPremiumTitle;
      TextView txtPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type gives a ClassCastException
      // here.
      return new ItemViewpagerPremiumBinding((ConstraintLayout) rootView, ivPremium, txtPremiumDecs,
          txtPremiumTitle);
    }
    // getResourceName maps the last assigned id, the one whose lookup failed, to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
