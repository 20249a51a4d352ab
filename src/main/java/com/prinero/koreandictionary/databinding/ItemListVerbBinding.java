/*
 * Gives typed access to the item_list_verb layout: a LinearLayout root, a View under id line and
 * two TextViews. inflate passes the inflated root to bind. bind looks up line, txtMean and txtWord
 * in that order, stops at the first that is absent and throws a NullPointerException naming it.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemListVerbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final View line;

  /**
   * Refers to the same LinearLayout as rootLayout and getRoot, since bind passes that one object
   * for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtWord;

  private ItemListVerbBinding(@NonNull LinearLayout rootLayout, @NonNull View line,
      @NonNull LinearLayout rootView, @NonNull TextView txtMean, @NonNull TextView txtWord) {
    this.rootLayout = rootLayout;
    this.line = line;
    this.rootView = rootView;
    this.txtMean = txtMean;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemListVerbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching later by hand keeps the returned root the inflated LinearLayout instead of parent.
    View root = inflater.inflate(R.layout.item_list_verb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVerbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so no id is set for it; a failure after this
      // point still reports txtMean or txtWord.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      return new ItemListVerbBinding(rootLayout, line, rootLayout, txtMean, txtWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
