/*
 * Binds the item_exam card layout and exposes a RelativeLayout container, a FrameLayout named
 * ivIcon and three text views as typed fields. The inflate overloads pass to bind, which finds
 * each child under the CardView root. If a child is absent, bind throws a NullPointerException
 * that names the first absent ID. getRoot returns that card for insertion into a parent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout itemCard;

  /**
   * A FrameLayout, not an ImageView: it has no image setter, so any picture must be shown by a
   * child placed inside it.
   */
  @NonNull
  public final FrameLayout ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNewNumber;

  @NonNull
  public final TextView tvTitle;

  private ItemExamBinding(@NonNull CardView rootView, @NonNull RelativeLayout itemCard,
      @NonNull FrameLayout ivIcon, @NonNull TextView tvContent, @NonNull TextView tvNewNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvNewNumber = tvNewNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding the view happens below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups go in declaration order and stop at the first null, with id left on that child for
    // the error message below.
    missingId: {
      id = R.id.item_card;
      RelativeLayout itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      FrameLayout ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new_number;
      TextView tvNewNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemExamBinding((CardView) rootView, itemCard, ivIcon, tvContent, tvNewNumber,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
