/*
 * Gives typed access to the item_detail_verb layout: a ConstraintLayout root with one plain View
 * and six TextViews, held as final public fields. inflate creates the tree, optionally adds it to
 * a parent and passes the root to bind; bind looks up all seven ids in turn and either constructs
 * the binding or throws a NullPointerException naming the first absent id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemDetailVerbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtConjugation;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtPronunciation;

  @NonNull
  public final TextView txtRomaja;

  @NonNull
  public final TextView txtStruct;

  @NonNull
  public final TextView txtTensePolitenessLevel;

  /**
   * Takes the eight views in the order bind passes them; with six TextView parameters side by
   * side, swapping two would compile and wire the wrong views without any error.
   */
  private ItemDetailVerbBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView txtConjugation, @NonNull TextView txtNumber,
      @NonNull TextView txtPronunciation, @NonNull TextView txtRomaja, @NonNull TextView txtStruct,
      @NonNull TextView txtTensePolitenessLevel) {
    this.rootView = rootView;
    this.line = line;
    this.txtConjugation = txtConjugation;
    this.txtNumber = txtNumber;
    this.txtPronunciation = txtPronunciation;
    this.txtRomaja = txtRomaja;
    this.txtStruct = txtStruct;
    this.txtTensePolitenessLevel = txtTensePolitenessLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout attributes on the root are ignored until it is added to a
   * container.
   */
  @NonNull
  public static ItemDetailVerbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailVerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_verb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailVerbBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // When every check passes, the return inside the block leaves the method, so the lines after
    // the block execute only for a missing view.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtConjugation;
      TextView txtConjugation = ViewBindings.findChildViewById(rootView, id);
      if (txtConjugation == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtPronunciation;
      TextView txtPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (txtPronunciation == null) {
        break missingId;
      }

      id = R.id.txtRomaja;
      TextView txtRomaja = ViewBindings.findChildViewById(rootView, id);
      if (txtRomaja == null) {
        break missingId;
      }

      id = R.id.txtStruct;
      TextView txtStruct = ViewBindings.findChildViewById(rootView, id);
      if (txtStruct == null) {
        break missingId;
      }

      id = R.id.txtTensePolitenessLevel;
      TextView txtTensePolitenessLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtTensePolitenessLevel == null) {
        break missingId;
      }

      return new ItemDetailVerbBinding((ConstraintLayout) rootView, line, txtConjugation, txtNumber,
          txtPronunciation, txtRomaja, txtStruct, txtTensePolitenessLevel);
    }
    // Example: a layout missing txtRomaja passes the first four checks, breaks at the fifth, and
    // the message names txtRomaja.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
