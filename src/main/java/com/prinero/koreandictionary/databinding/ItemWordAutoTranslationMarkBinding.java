/*
 * Binds the item_word_auto_translation_mark layout: a ConstraintLayout root with a Guideline and
 * an ImageView. The inflate overloads create the view tree and call bind, which looks up the two
 * children in order and returns a holder with final references, or throws a NullPointerException
 * naming the first missing ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordAutoTranslationMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like any other child: a layout without this ID makes bind throw, even though a
   * Guideline draws nothing and only serves as a constraint anchor.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final ImageView tvGgTrans;

  /**
   * Private, so instances are built only by bind once both lookups succeed.
   */
  private ItemWordAutoTranslationMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline16, @NonNull ImageView tvGgTrans) {
    this.rootView = rootView;
    this.guideline16 = guideline16;
    this.tvGgTrans = tvGgTrans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the caller adds getRoot where needed.
   */
  @NonNull
  public static ItemWordAutoTranslationMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordAutoTranslationMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; when attachToParent is true, addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_auto_translation_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordAutoTranslationMarkBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        // guideline16 is checked before tv_gg_trans, so if both are missing the message names
        // guideline16.
        break missingId;
      }

      id = R.id.tv_gg_trans;
      ImageView tvGgTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvGgTrans == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException here.
      return new ItemWordAutoTranslationMarkBinding((ConstraintLayout) rootView, guideline16,
          tvGgTrans);
    }
    // Converts the failed id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
