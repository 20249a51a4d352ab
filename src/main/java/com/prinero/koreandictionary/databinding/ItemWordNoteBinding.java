/*
 * Binds the item_word_note layout, a ConstraintLayout holding an ImageView and two TextViews. The
 * inflate overloads create the layout and pass its root to bind. bind fetches image, txtNote and
 * txtWord by ID in that order and builds the binding only if all three exist, otherwise throwing
 * with the name of the first missing ID.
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

public final class ItemWordNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtWord;

  private ItemWordNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView txtNote, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.image = image;
    this.txtNote = txtNote;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for root without attaching it; addView attaches only on
    // request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_word_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // id is set right before each lookup, so on a break it names the view that failed; for
    // example, if only txtWord is absent, the message reports txtWord.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails here with a ClassCastException.
      return new ItemWordNoteBinding((ConstraintLayout) rootView, image, txtNote, txtWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
