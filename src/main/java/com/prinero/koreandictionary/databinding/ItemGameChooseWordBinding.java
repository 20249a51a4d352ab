/*
 * Binds the item_game_choose_word layout, whose root is a CardView containing a TextView. bind
 * treats the root as both the root and the cardTitle field, so only tvItem needs a lookup by id.
 * Both inflate overloads inflate the layout and then call bind.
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

public final class ItemGameChooseWordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardTitle;

  @NonNull
  public final TextView tvItem;

  private ItemGameChooseWordBinding(@NonNull CardView rootView, @NonNull CardView cardTitle,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameChooseWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameChooseWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is done by addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_choose_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameChooseWordBinding bind(@NonNull View rootView) {
    // The root card itself is the title card.
    int id;
    missingId: {
      // The cast comes before id is assigned and before any lookup, so a root that is not a
      // CardView fails here with ClassCastException. The only break follows the assignment of id,
      // so id is always set when the throw below runs.
      CardView cardTitle = (CardView) rootView;
      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // rootView and cardTitle are the same object, cast twice.
      return new ItemGameChooseWordBinding((CardView) rootView, cardTitle, tvItem);
    }
    // Only tv_item can be reported here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
