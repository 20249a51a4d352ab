/*
 * Binds the left drawer menu, whose NestedScrollView root contains a logo, a round profile image,
 * name and greeting text, a sign-in button, a divider view and a list. bind looks up all eleven
 * children by id in a fixed order, breaks out on the first one missing and throws naming it. Only
 * when all are present does it cast the root and build the binding. Either inflate overload ends
 * in bind, so every binding carries the same eleven non-null references.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MenuLeftDrawerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final ImageView imgLogo;

  /**
   * CircleImageView comes from the circleimageview library, so the layout must use that class or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutOption;

  /**
   * Typed as a plain View, so any kind of view with this id is accepted without a cast failing.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView txtHello;

  @NonNull
  public final TextView txtName;

  private MenuLeftDrawerBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnSignIn, @NonNull ImageView imgLogo, @NonNull CircleImageView imgProfile,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutOption, @NonNull View line,
      @NonNull LinearLayout llView, @NonNull RecyclerView rcvList, @NonNull TextView txtHello,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSignIn = btnSignIn;
    this.imgLogo = imgLogo;
    this.imgProfile = imgProfile;
    this.layoutName = layoutName;
    this.layoutOption = layoutOption;
    this.line = line;
    this.llView = llView;
    this.rcvList = rcvList;
    this.txtHello = txtHello;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually below, so the returned binding's root
    // is always the drawer's scroll view, never the parent.
    View root = inflater.inflate(R.layout.menu_left_drawer, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLeftDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. With btnClose and txtName both absent, the
      // message names btnClose, since the break fires at its check and txtName is never searched.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutOption;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      // The resource id is rcv_list while the field is rcvList, so renaming the id in the layout
      // means changing this lookup to match.
      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.txtHello;
      TextView txtHello = ViewBindings.findChildViewById(rootView, id);
      if (txtHello == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a NestedScrollView throws
      // ClassCastException only after all eleven children were found.
      return new MenuLeftDrawerBinding((NestedScrollView) rootView, btnClose, btnSignIn, imgLogo,
          imgProfile, layoutName, layoutOption, line, llView, rcvList, txtHello, txtName);
    }
    // getResourceName turns the failing id into its full name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
