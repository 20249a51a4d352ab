/*
 * Binds the item_word_simple layout, a CardView root holding two AppCompatImageViews, three
 * TextViews and an AppCompatTextView. Callers either inflate a fresh layout or call bind on an
 * existing root, and both routes end in bind. bind finds each of the six children by ID in a fixed
 * order. It returns a binding only if all are present and otherwise throws with the first missing
 * ID's name.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordSimpleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivAddToNotebook;

  @NonNull
  public final AppCompatImageView ivSpeak;

  @NonNull
  public final TextView tvAddNewWord;

  @NonNull
  public final TextView tvGgTrans;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Reached only from bind once every lookup has succeeded, so each public field is non-null once
   * the binding exists.
   */
  private ItemWordSimpleBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivAddToNotebook, @NonNull AppCompatImageView ivSpeak,
      @NonNull TextView tvAddNewWord, @NonNull TextView tvGgTrans, @NonNull TextView tvMean,
      @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.ivAddToNotebook = ivAddToNotebook;
    this.ivSpeak = ivSpeak;
    this.tvAddNewWord = tvAddNewWord;
    this.tvGgTrans = tvGgTrans;
    this.tvMean = tvMean;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params for root;
    // addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks out with id still set to that view's ID. For example, if tv_gg_trans
    // is missing, the first three lookups pass and the exception names tv_gg_trans.
    missingId: {
      id = R.id.ivAddToNotebook;
      AppCompatImageView ivAddToNotebook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToNotebook == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.tv_add_new_word;
      TextView tvAddNewWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewWord == null) {
        break missingId;
      }

      id = R.id.tv_gg_trans;
      TextView tvGgTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvGgTrans == null) {
        break missingId;
      }

      id = R.id.tvMean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tvWord;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // rootView must be a CardView; any other root type throws a ClassCastException here.
      return new ItemWordSimpleBinding((CardView) rootView, ivAddToNotebook, ivSpeak, tvAddNewWord,
          tvGgTrans, tvMean, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
