/*
 * Binds the item_vocabulary layout: a CardView root with two ImageViews, three RecyclerViews and
 * four TextViews. Both inflate overloads end in bind, which searches for the nine children by ID
 * in a fixed order and returns a holder only when every one is present. The first ID it cannot
 * find ends the search and is reported in a NullPointerException. The RecyclerViews are only
 * located here: no adapter or layout manager is set on them, so callers must do that before they
 * can show items.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemVocabularyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as an ImageView; a view with this ID of an incompatible type makes bind fail with a
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView btnSaveToNotebook;

  @NonNull
  public final ImageView btnSpeak;

  /**
   * Handed out as found in the layout, with nothing set up on it by this class.
   */
  @NonNull
  public final RecyclerView rcvSameWord;

  @NonNull
  public final RecyclerView rcvTypeSnym;

  @NonNull
  public final RecyclerView rcvTypeWord;

  @NonNull
  public final TextView txtHanViet;

  @NonNull
  public final TextView txtHanja;

  @NonNull
  public final TextView txtRomaji;

  @NonNull
  public final TextView txtWord;

  /**
   * Private, so instances come only from bind, after each of the nine lookups has returned a
   * non-null view.
   */
  private ItemVocabularyBinding(@NonNull CardView rootView,
      @NonNull ImageView btnSaveToNotebook, @NonNull ImageView btnSpeak,
      @NonNull RecyclerView rcvSameWord, @NonNull RecyclerView rcvTypeSnym,
      @NonNull RecyclerView rcvTypeWord, @NonNull TextView txtHanViet,
      @NonNull TextView txtHanja, @NonNull TextView txtRomaji, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnSaveToNotebook = btnSaveToNotebook;
    this.btnSpeak = btnSpeak;
    this.rcvSameWord = rcvSameWord;
    this.rcvTypeSnym = rcvTypeSnym;
    this.rcvTypeWord = rcvTypeWord;
    this.txtHanViet = txtHanViet;
    this.txtHanja = txtHanja;
    this.txtRomaji = txtRomaji;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; parent is used only for the root's layout params, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.item_vocabulary, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabularyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnSaveToNotebook;
      ImageView btnSaveToNotebook = ViewBindings.findChildViewById(rootView, id);
      // The search order is btnSaveToNotebook first and txtWord last, so with rcvSameWord and
      // txtWord both absent the message names rcvSameWord.
      if (btnSaveToNotebook == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.rcvSameWord;
      RecyclerView rcvSameWord = ViewBindings.findChildViewById(rootView, id);
      if (rcvSameWord == null) {
        break missingId;
      }

      id = R.id.rcvTypeSnym;
      RecyclerView rcvTypeSnym = ViewBindings.findChildViewById(rootView, id);
      if (rcvTypeSnym == null) {
        break missingId;
      }

      id = R.id.rcvTypeWord;
      RecyclerView rcvTypeWord = ViewBindings.findChildViewById(rootView, id);
      if (rcvTypeWord == null) {
        break missingId;
      }

      id = R.id.txtHanViet;
      TextView txtHanViet = ViewBindings.findChildViewById(rootView, id);
      if (txtHanViet == null) {
        break missingId;
      }

      id = R.id.txtHanja;
      TextView txtHanja = ViewBindings.findChildViewById(rootView, id);
      if (txtHanja == null) {
        break missingId;
      }

      id = R.id.txtRomaji;
      TextView txtRomaji = ViewBindings.findChildViewById(rootView, id);
      if (txtRomaji == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // Reached only when all nine children were found; a root that is not a CardView fails this
      // cast with a ClassCastException.
      return new ItemVocabularyBinding((CardView) rootView, btnSaveToNotebook, btnSpeak,
          rcvSameWord, rcvTypeSnym, rcvTypeWord, txtHanViet, txtHanja, txtRomaji, txtWord);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a
    // "package:id/entry" string, for example one ending in id/txtHanja.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
