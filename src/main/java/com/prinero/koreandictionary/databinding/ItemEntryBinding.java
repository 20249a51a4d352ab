/*
 * Binds the item_entry layout and exposes its two image buttons, a plain View named line, and the
 * word and meaning text views as typed fields. Callers either inflate a fresh copy, optionally
 * attaching it to a parent, or bind a root that is already inflated. Both paths end in bind, which
 * fails at once if any of the five children is absent. getRoot returns the ConstraintLayout root.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnSaveAndRemove;

  @NonNull
  public final AppCompatImageView btnSpeak;

  /**
   * Typed only as View, so only base View members can be used without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtWord;

  private ItemEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSaveAndRemove, @NonNull AppCompatImageView btnSpeak,
      @NonNull View line, @NonNull TextView txtMean, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnSaveAndRemove = btnSaveAndRemove;
    this.btnSpeak = btnSpeak;
    this.line = line;
    this.txtMean = txtMean;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced to false lets the root take layout params from
    // parent and leaves the add step to the branch below. Callers passing attachToParent true must
    // supply a parent.
    View root = inflater.inflate(R.layout.item_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in a fixed order and the first null leaves the block with id still set to
    // that child's resource. So only the first absent view is reported, even when several are
    // missing.
    missingId: {
      id = R.id.btnSaveAndRemove;
      AppCompatImageView btnSaveAndRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndRemove == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      AppCompatImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all five children were found.
      return new ItemEntryBinding((ConstraintLayout) rootView, btnSaveAndRemove, btnSpeak, line,
          txtMean, txtWord);
    }
    // getResourceName turns the integer ID into its package:type/entry form. For example, a
    // missing txtWord gives a message ending in com.prinero.koreandictionary:id/txtWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
