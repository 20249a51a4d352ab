/*
 * Gives typed access to the item_list_open_dict layout, a CardView root holding one RecyclerView.
 * The inflate overloads inflate the layout and pass it to bind, which looks up the RecyclerView
 * and throws a NullPointerException with the resource name of its id when it is absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemListOpenDictBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rcvLIstOpenDict;

  private ItemListOpenDictBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rcvLIstOpenDict) {
    this.rootView = rootView;
    this.rcvLIstOpenDict = rcvLIstOpenDict;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOpenDictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOpenDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here and nothing is attached during inflation, so the
    // returned view is the CardView root; the addView below is what attaches it.
    View root = inflater.inflate(R.layout.item_list_open_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOpenDictBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcvLIstOpenDict;
      RecyclerView rcvLIstOpenDict = ViewBindings.findChildViewById(rootView, R.id.rcvLIstOpenDict);
      if (rcvLIstOpenDict == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the cast expects the layout root to be a
      // CardView and throws ClassCastException otherwise.
      return new ItemListOpenDictBinding((CardView) rootView, rcvLIstOpenDict);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
