/*
 * Turns the premium-account row layout into a binding holding a CircleImageView avatar and two
 * TextViews under a ConstraintLayout root. inflate builds the row without attaching it unless
 * asked and passes it to bind. bind resolves the three ids in order, throws on the first one
 * absent, and otherwise returns a binding with every field set.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of item_account_premium, one row of the premium account list.
 */
public final class ItemAccountPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id imgAvatar must be a CircleImageView; any other type fails bind with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtUserName;

  private ItemAccountPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgAvatar, @NonNull TextView txtEmail,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.txtEmail = txtEmail;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the row's future container as parent with attachToParent false lets the root's
   * layout_width and layout_height take effect while leaving the adding to the caller.
   */
  @NonNull
  public static ItemAccountPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_account_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the row layout lacked txtEmail, imgAvatar would resolve, id would become R.id.txtEmail,
      // and the throw would name it; txtUserName would not be looked up.
      id = R.id.imgAvatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the row's root is a ConstraintLayout, even when
      // all three children were found.
      return new ItemAccountPremiumBinding((ConstraintLayout) rootView, imgAvatar, txtEmail,
          txtUserName);
    }
    // Reached only by a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
