/*
 * Gives typed access to the front face of a flash card from R.layout.fragment_flash_card_front:
 * the CardView plus the txtWord, txtRomaja and txtMore text views. inflate feeds the new tree to
 * bind. bind returns a binding only after finding every child, and otherwise throws a
 * NullPointerException with the first missing id's name.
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

public final class FragmentFlashCardFrontBinding implements ViewBinding {

  /**
   * Returned by getRoot. It must be a FrameLayout, or bind's cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtRomaja;

  @NonNull
  public final TextView txtWord;

  @NonNull
  public final CardView viewParent;

  private FragmentFlashCardFrontBinding(@NonNull FrameLayout rootView, @NonNull TextView txtMore,
      @NonNull TextView txtRomaja, @NonNull TextView txtWord, @NonNull CardView viewParent) {
    this.rootView = rootView;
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

  /**
   * No parent means the root gets no LayoutParams from its layout_ attributes; a container adding
   * it later applies its own defaults.
   */
  @NonNull
  public static FragmentFlashCardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes LayoutParams. Attachment happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_flash_card_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashCardFrontBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    missingId:
    {
      // Unlike the back face, there is no txtMean lookup, so a front layout without that view
      // still binds. The check order starts here with txtMore.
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

      return new FragmentFlashCardFrontBinding((FrameLayout) rootView, txtMore, txtRomaja, txtWord,
          viewParent);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
