/*
 * Binds item_card_countdown, a CardView root holding a divider view and two TextViews. bind first
 * takes the root itself as the card, then finds line, txt_ and txt_number in that order, throwing
 * a NullPointerException that names the first id not found; otherwise the card, the three children
 * and the root go into one instance.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemCardCountdownBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView object as the private root returned by getRoot.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtNumber;

  private ItemCardCountdownBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull View line, @NonNull TextView txt, @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.line = line;
    this.txt = txt;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardCountdownBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // any id is checked.
    CardView cardView = (CardView) rootView;

    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the failed lookup; for example a missing txt_number reports
    // R.id.txt_number even though line and txt_ were found.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txt_;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      return new ItemCardCountdownBinding((CardView) rootView, cardView, line, txt, txtNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
