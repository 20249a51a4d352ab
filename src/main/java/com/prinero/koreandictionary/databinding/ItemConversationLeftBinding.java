/*
 * Binds the item_conversation_left layout: a ConstraintLayout root holding two ImageViews, a
 * LinearLayoutCompat and two TextViews, each exposed as a final field. Either inflate overload
 * creates the tree and delegates to bind, so every instance comes out of bind's checks with all
 * five children non-null.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemConversationLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCopyLeft;

  @NonNull
  public final ImageView btnSpeakerLeft;

  @NonNull
  public final LinearLayoutCompat layoutMessage;

  @NonNull
  public final TextView tvContentLeft;

  @NonNull
  public final TextView tvMeanLeft;

  /**
   * Arguments are stored without checks; the non-null guarantee rests on bind, the only caller.
   */
  private ItemConversationLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCopyLeft, @NonNull ImageView btnSpeakerLeft,
      @NonNull LinearLayoutCompat layoutMessage, @NonNull TextView tvContentLeft,
      @NonNull TextView tvMeanLeft) {
    this.rootView = rootView;
    this.btnCopyLeft = btnCopyLeft;
    this.btnSpeakerLeft = btnSpeakerLeft;
    this.layoutMessage = layoutMessage;
    this.tvContentLeft = tvContentLeft;
    this.tvMeanLeft = tvMeanLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from that ViewGroup even
   * though the view is not attached; attachToParent true then calls parent.addView directly, which
   * needs a non-null parent.
   */
  @NonNull
  public static ItemConversationLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationLeftBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // If rootView is not a ViewGroup, findChildViewById returns null for every id, so the first
    // check already breaks and btnCopyLeft is the id reported.
    missingId: {
      id = R.id.btnCopyLeft;
      ImageView btnCopyLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLeft == null) {
        break missingId;
      }

      id = R.id.btnSpeakerLeft;
      ImageView btnSpeakerLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeakerLeft == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayoutCompat layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.tvContentLeft;
      TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLeft == null) {
        break missingId;
      }

      id = R.id.tvMeanLeft;
      TextView tvMeanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMeanLeft == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned a view; the cast then assumes the root
      // is a ConstraintLayout.
      return new ItemConversationLeftBinding((ConstraintLayout) rootView, btnCopyLeft,
          btnSpeakerLeft, layoutMessage, tvContentLeft, tvMeanLeft);
    }
    // The name is read from rootView's own resources, so when only tvMeanLeft is absent the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
