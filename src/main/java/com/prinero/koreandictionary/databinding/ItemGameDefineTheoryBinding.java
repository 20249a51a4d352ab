/*
 * Binds the item_game_define_theory layout, a ConstraintLayout root that contains a CardView and a
 * TextView, to typed fields. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up card_item and then tv_item, builds the instance when both exist, and otherwise
 * throws naming the first absent id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemGameDefineTheoryBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout, unlike the CardView root of item_game_define_theory_2, so
   * getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final TextView tvItem;

  private ItemGameDefineTheoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardItem, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDefineTheoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDefineTheoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and the addView below attaches, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_define_theory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDefineTheoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // card_item is checked first. If both ids are absent, only card_item appears in the
      // exception.
      id = R.id.card_item;
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemGameDefineTheoryBinding((ConstraintLayout) rootView, cardItem, tvItem);
    }
    // id still holds whichever lookup failed, card_item or tv_item, and its full resource name is
    // put in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
