/*
 * Gives typed access to the button and message text of the item_login layout, whose root is a
 * CardView. The inflate overloads inflate the layout and pass the root to bind. bind looks up both
 * children by id and throws NullPointerException naming the first one it cannot find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class ItemLoginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextView txtMessage;

  private ItemLoginBinding(@NonNull CardView rootView, @NonNull MaterialButton btnLogin,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here, even when a parent is given; attachToParent adds the root
    // afterwards, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.item_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // Both children were found once this line is reached; the cast requires the inflated root to
      // be a CardView.
      return new ItemLoginBinding((CardView) rootView, btnLogin, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
