/*
 * Gives typed access to the item_mean layout: a ConstraintLayout root, a RecyclerView and five
 * TextViews. Both inflate overloads end in bind, which may also be used on a view already inflated
 * from that layout. bind looks up the six children one after another and, if all are present,
 * passes them to the private constructor. The first one missing ends the search, and its id
 * becomes the exception message.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemMeanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvExample;

  @NonNull
  public final TextView txtExplainKo;

  @NonNull
  public final TextView txtExplainTrans;

  @NonNull
  public final TextView txtKind;

  @NonNull
  public final TextView txtMeanKo;

  @NonNull
  public final TextView txtTitleExample;

  /**
   * Takes every view already resolved by bind, so a constructed binding never holds a null field.
   */
  private ItemMeanBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcvExample,
      @NonNull TextView txtExplainKo, @NonNull TextView txtExplainTrans, @NonNull TextView txtKind,
      @NonNull TextView txtMeanKo, @NonNull TextView txtTitleExample) {
    this.rootView = rootView;
    this.rcvExample = rcvExample;
    this.txtExplainKo = txtExplainKo;
    this.txtExplainTrans = txtExplainTrans;
    this.txtKind = txtKind;
    this.txtMeanKo = txtMeanKo;
    this.txtTitleExample = txtTitleExample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so the value handed to bind
    // is the ConstraintLayout root and not parent.
    View root = inflater.inflate(R.layout.item_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; with both txtKind and txtMeanKo absent, the break after
      // txtKind fires first and only txtKind is reported.
      id = R.id.rcvExample;
      RecyclerView rcvExample = ViewBindings.findChildViewById(rootView, R.id.rcvExample);
      if (rcvExample == null) {
        break missingId;
      }

      id = R.id.txtExplainKo;
      TextView txtExplainKo = ViewBindings.findChildViewById(rootView, R.id.txtExplainKo);
      if (txtExplainKo == null) {
        break missingId;
      }

      id = R.id.txtExplainTrans;
      TextView txtExplainTrans = ViewBindings.findChildViewById(rootView, R.id.txtExplainTrans);
      if (txtExplainTrans == null) {
        break missingId;
      }

      id = R.id.txtKind;
      TextView txtKind = ViewBindings.findChildViewById(rootView, R.id.txtKind);
      if (txtKind == null) {
        break missingId;
      }

      id = R.id.txtMeanKo;
      TextView txtMeanKo = ViewBindings.findChildViewById(rootView, R.id.txtMeanKo);
      if (txtMeanKo == null) {
        break missingId;
      }

      id = R.id.txtTitleExample;
      TextView txtTitleExample = ViewBindings.findChildViewById(rootView, R.id.txtTitleExample);
      if (txtTitleExample == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemMeanBinding((ConstraintLayout) rootView, rcvExample, txtExplainKo,
          txtExplainTrans, txtKind, txtMeanKo, txtTitleExample);
    }
    // With rcvExample missing, the exception reads "Missing required view with ID:
    // com.prinero.koreandictionary:id/rcvExample".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
