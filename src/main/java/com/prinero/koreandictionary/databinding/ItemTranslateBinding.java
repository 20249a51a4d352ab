/*
 * Binds the item_translate layout, whose CardView root doubles as the translation result card.
 * Inside it the binding exposes three image views, a LinearLayout, a RelativeLayout and three text
 * views. Inflation delegates to bind, which checks eight child ids in a fixed order and throws on
 * the first that is absent. Because the root card needs no lookup, the binding carries the same
 * CardView twice: once as the root and once as cardTransResult.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemTranslateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardTransResult;

  @NonNull
  public final AppCompatImageView imgSpeakDst;

  @NonNull
  public final AppCompatImageView ivAddToNotebook;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LinearLayout ivSpeakDst;

  @NonNull
  public final RelativeLayout layoutTransAction;

  @NonNull
  public final TextView tvAnsw;

  @NonNull
  public final TextView tvAnswRomaji;

  @NonNull
  public final TextView tvSpeakDst;

  private ItemTranslateBinding(@NonNull CardView rootView, @NonNull CardView cardTransResult,
      @NonNull AppCompatImageView imgSpeakDst, @NonNull AppCompatImageView ivAddToNotebook,
      @NonNull AppCompatImageView ivCopy, @NonNull LinearLayout ivSpeakDst,
      @NonNull RelativeLayout layoutTransAction, @NonNull TextView tvAnsw,
      @NonNull TextView tvAnswRomaji, @NonNull TextView tvSpeakDst) {
    this.rootView = rootView;
    this.cardTransResult = cardTransResult;
    this.imgSpeakDst = imgSpeakDst;
    this.ivAddToNotebook = ivAddToNotebook;
    this.ivCopy = ivCopy;
    this.ivSpeakDst = ivSpeakDst;
    this.layoutTransAction = layoutTransAction;
    this.tvAnsw = tvAnsw;
    this.tvAnswRomaji = tvAnswRomaji;
    this.tvSpeakDst = tvSpeakDst;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below so that
    // bind receives the inflated card rather than the parent.
    View root = inflater.inflate(R.layout.item_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card is itself the result card
      CardView cardTransResult = (CardView) rootView;

      id = R.id.imgSpeakDst;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, which
      // is why the card above is taken by cast rather than looked up.
      AppCompatImageView imgSpeakDst = ViewBindings.findChildViewById(rootView, R.id.imgSpeakDst);
      if (imgSpeakDst == null) {
        break missingId;
      }

      // Resource ids here use snake_case while the fields are camelCase, so an error message shows
      // the id name, for example iv_add_to_notebook, not ivAddToNotebook.
      id = R.id.iv_add_to_notebook;
      AppCompatImageView ivAddToNotebook = ViewBindings.findChildViewById(rootView,
          R.id.iv_add_to_notebook);
      if (ivAddToNotebook == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, R.id.iv_copy);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_speak_dst;
      // The generic lookup casts to the declared type, so the view with id iv_speak_dst must be a
      // LinearLayout in the layout; any other type throws ClassCastException here.
      LinearLayout ivSpeakDst = ViewBindings.findChildViewById(rootView, R.id.iv_speak_dst);
      if (ivSpeakDst == null) {
        break missingId;
      }

      id = R.id.layout_trans_action;
      RelativeLayout layoutTransAction = ViewBindings.findChildViewById(rootView,
          R.id.layout_trans_action);
      if (layoutTransAction == null) {
        break missingId;
      }

      id = R.id.tvAnsw;
      TextView tvAnsw = ViewBindings.findChildViewById(rootView, R.id.tvAnsw);
      if (tvAnsw == null) {
        break missingId;
      }

      id = R.id.tvAnswRomaji;
      TextView tvAnswRomaji = ViewBindings.findChildViewById(rootView, R.id.tvAnswRomaji);
      if (tvAnswRomaji == null) {
        break missingId;
      }

      id = R.id.tv_speak_dst;
      TextView tvSpeakDst = ViewBindings.findChildViewById(rootView, R.id.tv_speak_dst);
      if (tvSpeakDst == null) {
        break missingId;
      }

      // rootView is passed as both the root and cardTransResult, so getRoot() and cardTransResult
      // return the same object.
      return new ItemTranslateBinding((CardView) rootView, cardTransResult, imgSpeakDst,
          ivAddToNotebook, ivCopy, ivSpeakDst, layoutTransAction, tvAnsw, tvAnswRomaji,
          tvSpeakDst);
    }
    // This is reached only through a break, and id then holds the last value assigned, which is
    // the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
