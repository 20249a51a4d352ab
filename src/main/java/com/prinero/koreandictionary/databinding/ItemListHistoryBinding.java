/*
 * Binds the item_list_history layout, a ConstraintLayout root with two AppCompatImageView icons
 * and two TextViews. inflate passes the new tree to bind, which finds btnSpeak, btnToNotebook,
 * txtMean and txtWord in that order. It constructs the binding only when all four are present and
 * otherwise throws, naming the first ID that was not found.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemListHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnSpeak;

  @NonNull
  public final AppCompatImageView btnToNotebook;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtWord;

  private ItemListHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSpeak, @NonNull AppCompatImageView btnToNotebook,
      @NonNull TextView txtMean, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.btnToNotebook = btnToNotebook;
    this.txtMean = txtMean;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view stays detached unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_list_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported by resource name.
    int id;
    // Example: if btnToNotebook is missing, btnSpeak resolves, id is set to R.id.btnToNotebook,
    // and the break carries that value to the error, leaving txtMean and txtWord unchecked.
    missingId: {
      id = R.id.btnSpeak;
      AppCompatImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnToNotebook;
      AppCompatImageView btnToNotebook = ViewBindings.findChildViewById(rootView, id);
      if (btnToNotebook == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemListHistoryBinding((ConstraintLayout) rootView, btnSpeak, btnToNotebook,
          txtMean, txtWord);
    }
    // Gives the readable resource name of the ID that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
