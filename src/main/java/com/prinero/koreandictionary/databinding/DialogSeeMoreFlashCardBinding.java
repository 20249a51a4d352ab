/*
 * Binds the dialog_see_more_flash_card layout, a close image and three texts (word, romaja and
 * meaning) under a ConstraintLayout root, to typed fields. inflate builds the tree and passes its
 * root to bind, which finds the four views in a fixed order and throws at the first missing one.
 * Callers then write each card's texts into txtWord, txtRomaja and txtMean.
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

public final class DialogSeeMoreFlashCardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtRomaja;

  @NonNull
  public final TextView txtWord;

  private DialogSeeMoreFlashCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView txtMean, @NonNull TextView txtRomaja,
      @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtMean = txtMean;
    this.txtRomaja = txtRomaja;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeeMoreFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeeMoreFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied after inflation so that bind always receives the inflated root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_see_more_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeeMoreFlashCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txtMean;
      // The three text IDs must each resolve to a TextView or a subclass, or the matching
      // assignment throws ClassCastException.
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtRomaja;
      TextView txtRomaja = ViewBindings.findChildViewById(rootView, id);
      if (txtRomaja == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // All four lookups succeeded; a root that is not a ConstraintLayout makes this cast throw.
      return new DialogSeeMoreFlashCardBinding((ConstraintLayout) rootView, btnClose, txtMean,
          txtRomaja, txtWord);
    }
    // If, say, txtRomaja is missing, btnClose and txtMean were found, id now names txtRomaja, and
    // txtWord is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
