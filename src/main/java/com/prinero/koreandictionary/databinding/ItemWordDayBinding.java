/*
 * Binds the item_word_day layout: a CardView root with a TextView used as a see-more control, an
 * ImageView and two more TextViews. Both inflate overloads pass the new tree to bind, which finds
 * the four children by ID in a fixed order. It returns a holder of final references when all are
 * present and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordDayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a TextView, so a view with this ID that is not a TextView makes bind fail with a
   * ClassCastException at its lookup.
   */
  @NonNull
  public final TextView btnSeeMore;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance is made by bind after all four null checks pass.
   */
  private ItemWordDayBinding(@NonNull CardView rootView, @NonNull TextView btnSeeMore,
      @NonNull ImageView btnSpeak, @NonNull TextView txtMean, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.btnSpeak = btnSpeak;
    this.txtMean = txtMean;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the caller adds getRoot to a container.
   */
  @NonNull
  public static ItemWordDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; parent only provides layout params, and attachToParent is handled
    // below by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordDayBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnSeeMore;
      TextView btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      // Lookups run btnSeeMore, btnSpeak, txtMean, txtTitle; with btnSpeak and txtTitle both
      // missing, the message names btnSpeak.
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a CardView or the cast
      // throws ClassCastException.
      return new ItemWordDayBinding((CardView) rootView, btnSeeMore, btnSpeak, txtMean, txtTitle);
    }
    // Turns the failed id into a "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
