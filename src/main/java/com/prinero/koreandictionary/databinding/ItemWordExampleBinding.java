/*
 * Binds the item_word_example layout: a RelativeLayout root holding an AppCompatImageView and
 * three TextViews. The inflate overloads build the tree and hand it to bind, which looks up the
 * four children in a fixed order. When all are present it returns a holder with final references;
 * the first missing ID is reported in a NullPointerException instead.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordExampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an AppCompatImageView, so a plain view of another class under this ID makes bind
   * fail with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivSpeak;

  @NonNull
  public final TextView tvExMean;

  @NonNull
  public final TextView tvExPhonetic;

  @NonNull
  public final TextView tvExample;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ItemWordExampleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSpeak, @NonNull TextView tvExMean,
      @NonNull TextView tvExPhonetic, @NonNull TextView tvExample) {
    this.rootView = rootView;
    this.ivSpeak = ivSpeak;
    this.tvExMean = tvExMean;
    this.tvExPhonetic = tvExPhonetic;
    this.tvExample = tvExample;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, leaving placement of getRoot to the caller.
   */
  @NonNull
  public static ItemWordExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent gives layout params only, and the attach below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_word_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordExampleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivSpeak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        // Order of lookup is ivSpeak, tv_ex_mean, tv_ex_phonetic, tvExample; with tv_ex_mean and
        // tvExample both missing, the message names tv_ex_mean.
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

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new ItemWordExampleBinding((RelativeLayout) rootView, ivSpeak, tvExMean, tvExPhonetic,
          tvExample);
    }
    // Maps the id of the failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
