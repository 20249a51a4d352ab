/*
 * Binds the item_search layout by building or taking a view tree and finding its four required
 * children by id. Both inflate overloads end in bind, so every instance comes from one lookup path
 * and its public fields are final and non-null from then on. bind gives up at the first child it
 * cannot find and throws a NullPointerException naming that id, so no half-filled binding ever
 * exists. getRoot returns the same root that bind was given, which must be a ConstraintLayout.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * Typed references to the views of item_search, a Korean search result row.
 */
public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtRomaji;

  @NonNull
  public final TextView txtWord;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtMean, @NonNull TextView txtRomaji, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtMean = txtMean;
    this.txtRomaji = txtRomaji;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root tag,
    // so the row gets default layout params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: imgIcon, txtMean, txtRomaji, txtWord. If a layout lacks both
    // txtMean and txtWord, the error names only txtMean.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtRomaji;
      TextView txtRomaji = ViewBindings.findChildViewById(rootView, id);
      if (txtRomaji == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ItemSearchBinding((ConstraintLayout) rootView, imgIcon, txtMean, txtRomaji,
          txtWord);
    }
    // Reached only by a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
