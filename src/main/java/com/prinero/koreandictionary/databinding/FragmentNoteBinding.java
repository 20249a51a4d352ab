/*
 * Binds the fragment_note layout, rooted in a NestedScrollView, to a card, a note EditText, an
 * ImageButton, a TextView and an included ad banner. inflate creates the tree and passes the root
 * to bind. bind looks up each child by ID in order, throws a NullPointerException naming the first
 * missing one, and otherwise builds the instance.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText edtNoteWord;

  /**
   * A nested ItemBannerAdBinding rather than a view, so the banner's own children are reached
   * through it.
   */
  @NonNull
  public final ItemBannerAdBinding idLayoutAdsBanner;

  @NonNull
  public final ImageButton imgDelete;

  @NonNull
  public final TextView tvNote;

  private FragmentNoteBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardView,
      @NonNull EditText edtNoteWord, @NonNull ItemBannerAdBinding idLayoutAdsBanner,
      @NonNull ImageButton imgDelete, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.edtNoteWord = edtNoteWord;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.imgDelete = imgDelete;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching, when asked, happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edtNoteWord;
      EditText edtNoteWord = ViewBindings.findChildViewById(rootView, id);
      if (edtNoteWord == null) {
        break missingId;
      }

      id = R.id.idLayoutAdsBanner;
      // The included banner is found as a plain View, then bound by ItemBannerAdBinding.bind,
      // which applies its own checks and may throw for the banner's children.
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      ItemBannerAdBinding binding_idLayoutAdsBanner = ItemBannerAdBinding.bind(idLayoutAdsBanner);

      id = R.id.imgDelete;
      ImageButton imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a NestedScrollView throws a
      // ClassCastException after all five lookups succeeded.
      return new FragmentNoteBinding((NestedScrollView) rootView, cardView, edtNoteWord,
          binding_idLayoutAdsBanner, imgDelete, tvNote);
    }
    // Turns the failing ID into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
