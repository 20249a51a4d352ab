/*
 * Exposes the views of the fragment_profile layout, a LinearLayout holding two buttons and five
 * CpnTextViewProfile rows, as final typed fields. Both inflate overloads build the tree and funnel
 * into bind, which resolves the seven children in a fixed order and passes them with the root to
 * the private constructor. If any child is absent, bind throws with that child's resource name
 * instead of returning a binding.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.CpnTextViewProfile;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind's cast requires it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnPremium;

  @NonNull
  public final CpnTextViewProfile txtDateOfBirthr;

  @NonNull
  public final CpnTextViewProfile txtEmail;

  @NonNull
  public final CpnTextViewProfile txtGender;

  @NonNull
  public final CpnTextViewProfile txtLanguage;

  @NonNull
  public final CpnTextViewProfile txtNickName;

  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLogout, @NonNull MaterialButton btnPremium,
      @NonNull CpnTextViewProfile txtDateOfBirthr, @NonNull CpnTextViewProfile txtEmail,
      @NonNull CpnTextViewProfile txtGender, @NonNull CpnTextViewProfile txtLanguage,
      @NonNull CpnTextViewProfile txtNickName) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnPremium = btnPremium;
    this.txtDateOfBirthr = txtDateOfBirthr;
    this.txtEmail = txtEmail;
    this.txtGender = txtGender;
    this.txtLanguage = txtLanguage;
    this.txtNickName = txtNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent; the optional
    // attach is done by addView, which needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order; if both buttons were missing, only btnLogout would be named
    // because the first failure ends the block.
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      MaterialButton btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.txtDateOfBirthr;
      // The lookup's generic result is cast to CpnTextViewProfile at assignment, so a view of
      // another class under this id throws ClassCastException instead of reaching the missing-view
      // message.
      CpnTextViewProfile txtDateOfBirthr = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfBirthr == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      CpnTextViewProfile txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtGender;
      CpnTextViewProfile txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      CpnTextViewProfile txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtNickName;
      CpnTextViewProfile txtNickName = ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other view type makes bind fail here.
      return new FragmentProfileBinding((LinearLayout) rootView, btnLogout, btnPremium,
          txtDateOfBirthr, txtEmail, txtGender, txtLanguage, txtNickName);
    }
    // Only a break reaches this point, so id names the first missing view, e.g. a message ending
    // in id/txtNickName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
