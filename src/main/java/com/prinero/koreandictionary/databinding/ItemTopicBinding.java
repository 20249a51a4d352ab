/*
 * Binds the item_topic layout: a ConstraintLayout root holding the TextView btnMore, a plain View
 * with id line, and two more text views. Inflation delegates to bind, which resolves the four
 * children in declaration order. It returns a binding only when all four are present; otherwise it
 * throws a NullPointerException naming the first missing one.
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

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final View line;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtWord;

  private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
      @NonNull View line, @NonNull TextView txtMean, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.line = line;
    this.txtMean = txtMean;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps the returned view as the item
    // root, which bind requires.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, R.id.btnMore);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, R.id.txtMean);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, R.id.txtWord);
      if (txtWord == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ItemTopicBinding((ConstraintLayout) rootView, btnMore, line, txtMean, txtWord);
    }
    // getResourceName yields the qualified package:type/entry name, so a missing line view gives a
    // message ending in :id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
