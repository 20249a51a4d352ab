/*
 * Binds the item_example card layout and exposes two AppCompatImageView icons and three text views
 * as typed fields. A caller inflates through either overload, or binds an existing root. Either
 * way bind resolves all five children under the CardView root and either builds the binding or
 * throws, naming the first child it could not find. getRoot returns the card itself.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemExampleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * ivAddToNotebook and ivSpeak are AppCompatImageView, so they accept the AppCompat image-tint
   * calls as well as the plain ImageView ones.
   */
  @NonNull
  public final AppCompatImageView ivAddToNotebook;

  @NonNull
  public final AppCompatImageView ivSpeak;

  @NonNull
  public final TextView tvExMean;

  @NonNull
  public final TextView tvExPhonetic;

  @NonNull
  public final TextView tvExample;

  private ItemExampleBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivAddToNotebook, @NonNull AppCompatImageView ivSpeak,
      @NonNull TextView tvExMean, @NonNull TextView tvExPhonetic, @NonNull TextView tvExample) {
    this.rootView = rootView;
    this.ivAddToNotebook = ivAddToNotebook;
    this.ivSpeak = ivSpeak;
    this.tvExMean = tvExMean;
    this.tvExPhonetic = tvExPhonetic;
    this.tvExample = tvExample;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent-derived layout params; use the three-argument form for
    // children of a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the branch below adds the root itself. So passing
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step records its ID before the lookup, so a break leaves id on the missing view. For
    // example, with no tv_ex_phonetic, id is R.id.tv_ex_phonetic at the throw.
    missingId: {
      id = R.id.iv_add_to_notebook;
      AppCompatImageView ivAddToNotebook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToNotebook == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.tv_ex_mean;
      TextView tvExMean = ViewBindings.findChildViewById(rootView, id);
      if (tvExMean == null) {
        break missingId;
      }

      id = R.id.tv_ex_phonetic;
      TextView tvExPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvExPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast still needs the root to be a CardView.
      return new ItemExampleBinding((CardView) rootView, ivAddToNotebook, ivSpeak, tvExMean,
          tvExPhonetic, tvExample);
    }
    // The exception message is the full resource name of the first missing child, which points
    // directly at the child absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
