/*
 * Binds the dialog_account_premium layout to its ConstraintLayout root, a RecyclerView and a
 * TextView. inflate builds the tree and calls bind, which finds both children by id and throws,
 * naming the first one missing.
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

public final class DialogAccountPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvAccount;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind supplies both children only after checking each for null.
   */
  private DialogAccountPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvAccount, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.rcvAccount = rcvAccount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachment stays under this method's control; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_account_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountPremiumBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so breaking out leaves it on the missing view; if
    // rcvAccount is absent, txtTitle is never searched.
    missingId: {
      id = R.id.rcvAccount;
      RecyclerView rcvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rcvAccount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogAccountPremiumBinding((ConstraintLayout) rootView, rcvAccount, txtTitle);
    }
    // getResourceName gives the full resource name, for example one ending in id/txtTitle when the
    // title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
