/*
 * Binds the item_conversation_right layout, whose ConstraintLayout root holds two ImageViews, a
 * LinearLayout and two TextViews. Callers get an instance from an inflate overload or from bind on
 * an existing view; in both cases bind resolves the five children in a fixed order and throws on
 * the first id it cannot find, so fields are never null on a returned binding.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemConversationRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCopyRight;

  @NonNull
  public final ImageView btnSpeakerRight;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvMeanRight;

  private ItemConversationRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCopyRight, @NonNull ImageView btnSpeakerRight,
      @NonNull LinearLayout lnContent, @NonNull TextView tvContentRight,
      @NonNull TextView tvMeanRight) {
    this.rootView = rootView;
    this.btnCopyRight = btnCopyRight;
    this.btnSpeakerRight = btnSpeakerRight;
    this.lnContent = lnContent;
    this.tvContentRight = tvContentRight;
    this.tvMeanRight = tvMeanRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach; the root stays detached and
   * must be added by the caller.
   */
  @NonNull
  public static ItemConversationRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, list, true) inflates against list, adds the root to list once
    // here, then binds the root, not list.
    View root = inflater.inflate(R.layout.item_conversation_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationRightBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Order matters only for reporting: with btnSpeakerRight and tvMeanRight both missing, id
    // stops at btnSpeakerRight and that is the name thrown.
    missingId: {
      id = R.id.btnCopyRight;
      ImageView btnCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRight == null) {
        break missingId;
      }

      id = R.id.btnSpeakerRight;
      ImageView btnSpeakerRight = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeakerRight == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.tvContentRight;
      TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tvMeanRight;
      TextView tvMeanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMeanRight == null) {
        break missingId;
      }

      // Constructing inside the block is required because the looked-up locals are declared there
      // and are out of scope after it.
      return new ItemConversationRightBinding((ConstraintLayout) rootView, btnCopyRight,
          btnSpeakerRight, lnContent, tvContentRight, tvMeanRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
