/*
 * Binds the item_vocabulary_basic layout: a RelativeLayout root holding an ImageButton and three
 * TextViews. The inflate overloads create the view tree and pass it to bind, which looks up the
 * four children by ID in a fixed order. When all are present it returns a holder with final
 * references to them; the first missing ID instead ends the lookup and is reported in a
 * NullPointerException.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemVocabularyBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageButton, so bind fails with a ClassCastException if the view with this ID
   * in the layout is some other widget.
   */
  @NonNull
  public final ImageButton btnSpeak;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtRomaji;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private ItemVocabularyBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSpeak, @NonNull TextView txtMean, @NonNull TextView txtOrigin,
      @NonNull TextView txtRomaji) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.txtMean = txtMean;
    this.txtOrigin = txtOrigin;
    this.txtRomaji = txtRomaji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching; the caller decides where getRoot goes.
   */
  @NonNull
  public static ItemVocabularyBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabularyBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attachToParent is
    // handled by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vocabulary_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabularyBasicBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnSpeak;
      ImageButton btnSpeak = ViewBindings.findChildViewById(rootView, id);
      // Lookups run btnSpeak, txtMean, txtOrigin, txtRomaji; with txtMean and txtRomaji both
      // missing, the error reports txtMean.
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txtRomaji;
      TextView txtRomaji = ViewBindings.findChildViewById(rootView, id);
      if (txtRomaji == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ItemVocabularyBasicBinding((RelativeLayout) rootView, btnSpeak, txtMean, txtOrigin,
          txtRomaji);
    }
    // Resolves the failed id to its "package:id/entry" name so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
