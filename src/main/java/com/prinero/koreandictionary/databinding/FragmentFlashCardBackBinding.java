/*
 * Holds typed references to the back face of a flash card laid out in
 * R.layout.fragment_flash_card_back. It covers the CardView and four text views, including
 * txtMean, which the front face's binding lacks. inflate builds the tree and passes it to bind.
 * bind finds each child inside the given root, in order, and either constructs the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentFlashCardBackBinding implements ViewBinding {

  /**
   * Exposed by getRoot as a FrameLayout; bind's cast makes any other root type throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtRomaja;

  @NonNull
  public final TextView txtWord;

  @NonNull
  public final CardView viewParent;

  private FragmentFlashCardBackBinding(@NonNull FrameLayout rootView, @NonNull TextView txtMean,
      @NonNull TextView txtMore, @NonNull TextView txtRomaja, @NonNull TextView txtWord,
      @NonNull CardView viewParent) {
    this.rootView = rootView;
    this.txtMean = txtMean;
    this.txtMore = txtMore;
    this.txtRomaja = txtRomaja;
    this.txtWord = txtWord;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the parent only supplies LayoutParams here.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flash_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both flash-card bindings look up txtMore, txtRomaja, txtWord and viewParent by the same R.id
   * values. Because the search is limited to rootView, each binding finds the views of the tree it
   * was given.
   */
  @NonNull
  public static FragmentFlashCardBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    missingId:
    {
      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, R.id.txtMean);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, R.id.txtMore);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txtRomaja;
      TextView txtRomaja = ViewBindings.findChildViewById(rootView, R.id.txtRomaja);
      if (txtRomaja == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, R.id.txtWord);
      if (txtWord == null) {
        break missingId;
      }

      id = R.id.viewParent;
      CardView viewParent = ViewBindings.findChildViewById(rootView, R.id.viewParent);
      if (viewParent == null) {
        break missingId;
      }

      return new FragmentFlashCardBackBinding((FrameLayout) rootView, txtMean, txtMore, txtRomaja,
          txtWord, viewParent);
    }
    // If only viewParent is absent, the first four checks pass and id ends as R.id.viewParent, so
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
