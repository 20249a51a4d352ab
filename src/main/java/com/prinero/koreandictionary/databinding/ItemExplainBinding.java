/*
 * Binds the item_explain layout, a LinearLayout root with two required text views, txtExplainKo
 * and txtExplainTrans. Both inflate overloads delegate to bind, which finds the two children by
 * ID. If either is missing, bind throws a NullPointerException carrying that child's resource
 * name. getRoot returns the LinearLayout for insertion into a list or container.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtExplainKo;

  @NonNull
  public final TextView txtExplainTrans;

  private ItemExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView txtExplainKo,
      @NonNull TextView txtExplainTrans) {
    this.rootView = rootView;
    this.txtExplainKo = txtExplainKo;
    this.txtExplainTrans = txtExplainTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // txtExplainKo is checked first. If it and txtExplainTrans are both missing, only
    // txtExplainKo's ID is reported.
    missingId: {
      id = R.id.txtExplainKo;
      TextView txtExplainKo = ViewBindings.findChildViewById(rootView, id);
      if (txtExplainKo == null) {
        break missingId;
      }

      id = R.id.txtExplainTrans;
      TextView txtExplainTrans = ViewBindings.findChildViewById(rootView, id);
      if (txtExplainTrans == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new ItemExplainBinding((LinearLayout) rootView, txtExplainKo, txtExplainTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
