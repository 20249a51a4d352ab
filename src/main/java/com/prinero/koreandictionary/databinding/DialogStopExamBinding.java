/*
 * Binds the dialog_stop_exam layout, whose root is a CardView holding another CardView, a
 * CircleImageView and a TextView. Inflation passes the root to bind, which resolves the three
 * children in order and constructs the object only once all are found. The first absent id is
 * reported by name through a NullPointerException.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogStopExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView txtTilte;

  private DialogStopExamBinding(@NonNull CardView rootView, @NonNull CardView cardContinue,
      @NonNull CircleImageView ivAvatar, @NonNull TextView txtTilte) {
    this.rootView = rootView;
    this.cardContinue = cardContinue;
    this.ivAvatar = ivAvatar;
    this.txtTilte = txtTilte;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopExamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_stop_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopExamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search order is card_continue, iv_avatar, txt_tilte; the first one absent ends the block
    // with id still set to it.
    missingId: {
      id = R.id.card_continue;
      CardView cardContinue = ViewBindings.findChildViewById(rootView, R.id.card_continue);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.txt_tilte;
      TextView txtTilte = ViewBindings.findChildViewById(rootView, R.id.txt_tilte);
      if (txtTilte == null) {
        break missingId;
      }

      // The root must be a CardView itself, separate from the cardContinue child, or this cast
      // throws.
      return new DialogStopExamBinding((CardView) rootView, cardContinue, ivAvatar, txtTilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
