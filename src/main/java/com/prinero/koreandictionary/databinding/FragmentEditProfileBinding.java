/*
 * Wraps the edit-profile screen's inflated view tree and exposes each of its named views as a
 * typed, non-null field. Callers either inflate the layout through one of the two inflate methods
 * or hand an already inflated tree to bind. Both paths end in bind, which looks up every view by
 * id in a fixed order and then passes them all to the private constructor. A binding is created
 * only when every lookup succeeds; otherwise bind throws and no object is returned. The instance
 * holds only final references, so a binding stays tied to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.CpnCheckBox;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it also stores in the public rootView
   * field, so both name the scroll view that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final ImageView btnImageChangePassword;

  @NonNull
  public final TextView btnTextChangePassword;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final CpnCheckBox cbFemale;

  @NonNull
  public final CpnCheckBox cbMale;

  @NonNull
  public final CpnCheckBox cbNone;

  @NonNull
  public final TextInputEditText edtDateOfBirth;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtLanguage;

  @NonNull
  public final TextInputEditText edtNickName;

  @NonNull
  public final TextInputLayout layoutDateOfBirth;

  @NonNull
  public final ConstraintLayout layoutEditProfile;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutLanguage;

  @NonNull
  public final TextInputLayout layoutNickName;

  /**
   * Not a child found by id: bind sets it from its own cast of the root, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtFemale;

  @NonNull
  public final TextView txtMale;

  @NonNull
  public final TextView txtNone;

  private FragmentEditProfileBinding(@NonNull NestedScrollView rootView_,
      @NonNull ImageView btnImageChangePassword, @NonNull TextView btnTextChangePassword,
      @NonNull MaterialButton btnUpdate, @NonNull CpnCheckBox cbFemale,
      @NonNull CpnCheckBox cbMale, @NonNull CpnCheckBox cbNone,
      @NonNull TextInputEditText edtDateOfBirth, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtLanguage, @NonNull TextInputEditText edtNickName,
      @NonNull TextInputLayout layoutDateOfBirth, @NonNull ConstraintLayout layoutEditProfile,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutLanguage,
      @NonNull TextInputLayout layoutNickName, @NonNull NestedScrollView rootView,
      @NonNull TextView txtError, @NonNull TextView txtFemale, @NonNull TextView txtMale,
      @NonNull TextView txtNone) {
    this.rootView_ = rootView_;
    this.btnImageChangePassword = btnImageChangePassword;
    this.btnTextChangePassword = btnTextChangePassword;
    this.btnUpdate = btnUpdate;
    this.cbFemale = cbFemale;
    this.cbMale = cbMale;
    this.cbNone = cbNone;
    this.edtDateOfBirth = edtDateOfBirth;
    this.edtEmail = edtEmail;
    this.edtLanguage = edtLanguage;
    this.edtNickName = edtNickName;
    this.layoutDateOfBirth = layoutDateOfBirth;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutEmail = layoutEmail;
    this.layoutLanguage = layoutLanguage;
    this.layoutNickName = layoutNickName;
    this.rootView = rootView;
    this.txtError = txtError;
    this.txtFemale = txtFemale;
    this.txtMale = txtMale;
    this.txtNone = txtNone;
  }

  /**
   * Gives back the top of the tree that bind received, not a view found by id.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, nothing is attached and the inflater
   * has no container to derive the root's layout parameters from.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the new root
    // rather than the parent and uses parent only to build its layout parameters; the explicit
    // addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required: lookups run in field order, the first id found missing is the one
   * reported, and later ids are never checked. Each generic lookup result is cast to its declared
   * type on assignment, so a view that matches an id but has another class fails with
   * ClassCastException.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.btnImageChangePassword;
      ImageView btnImageChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnImageChangePassword == null) {
        break missingId;
      }

      id = R.id.btnTextChangePassword;
      TextView btnTextChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnTextChangePassword == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cbFemale;
      CpnCheckBox cbFemale = ViewBindings.findChildViewById(rootView, id);
      if (cbFemale == null) {
        break missingId;
      }

      id = R.id.cbMale;
      CpnCheckBox cbMale = ViewBindings.findChildViewById(rootView, id);
      if (cbMale == null) {
        break missingId;
      }

      id = R.id.cbNone;
      CpnCheckBox cbNone = ViewBindings.findChildViewById(rootView, id);
      if (cbNone == null) {
        break missingId;
      }

      id = R.id.edtDateOfBirth;
      TextInputEditText edtDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (edtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtLanguage;
      TextInputEditText edtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (edtLanguage == null) {
        break missingId;
      }

      id = R.id.edtNickName;
      TextInputEditText edtNickName = ViewBindings.findChildViewById(rootView, id);
      if (edtNickName == null) {
        break missingId;
      }

      id = R.id.layoutDateOfBirth;
      TextInputLayout layoutDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateOfBirth == null) {
        break missingId;
      }

      id = R.id.layoutEditProfile;
      ConstraintLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      TextInputLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutNickName;
      TextInputLayout layoutNickName = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickName == null) {
        break missingId;
      }

      // The root itself is cast here, only after the fifteen lookups above have succeeded; a root
      // that is not a NestedScrollView then fails with ClassCastException, while an earlier
      // missing view still yields the missing-id error.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtFemale;
      TextView txtFemale = ViewBindings.findChildViewById(rootView, id);
      if (txtFemale == null) {
        break missingId;
      }

      id = R.id.txtMale;
      TextView txtMale = ViewBindings.findChildViewById(rootView, id);
      if (txtMale == null) {
        break missingId;
      }

      id = R.id.txtNone;
      TextView txtNone = ViewBindings.findChildViewById(rootView, id);
      if (txtNone == null) {
        break missingId;
      }

      // The same root object is passed twice, first for the private root field and, through the
      // local cast, for the public rootView field.
      return new FragmentEditProfileBinding((NestedScrollView) rootView,
          btnImageChangePassword, btnTextChangePassword, btnUpdate, cbFemale, cbMale, cbNone,
          edtDateOfBirth, edtEmail, edtLanguage, edtNickName, layoutDateOfBirth, layoutEditProfile,
          layoutEmail, layoutLanguage, layoutNickName, rootView_, txtError, txtFemale, txtMale,
          txtNone);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the full package:type/entry name, so a missing txtError is reported by that name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
