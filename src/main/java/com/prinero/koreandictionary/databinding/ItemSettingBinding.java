/*
 * Holds typed references to the views of the item_setting layout, so callers can reach each of its
 * nineteen descendant views without repeated lookups. Either inflate overload creates the layout
 * and hands the new root to bind. bind finds every required view by id and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it passes all of them to the
 * private constructor. The resulting object keeps the CardView root and each view in final fields,
 * so it stays tied to the one view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.CpnCheckBox;

public final class ItemSettingBinding implements ViewBinding {
  /**
   * The root of the tree. bind casts the passed view to CardView, so this is the same object the
   * caller bound, not a view found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CpnCheckBox btnCheck;

  @NonNull
  public final TextView btnChooseBackground;

  @NonNull
  public final TextView btnChooseCategory;

  @NonNull
  public final MaterialButton btnLoginLogout;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final MaterialButton btnPremium;

  @NonNull
  public final ImageView idRabbit;

  @NonNull
  public final Slider idSpeed;

  @NonNull
  public final ImageView idTurtle;

  @NonNull
  public final ShapeableImageView imgEasyKorean;

  @NonNull
  public final ShapeableImageView imgHeyKorea;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ShapeableImageView imgMigiiTopik;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView txtChooseCategory;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleChooseBackground;

  /**
   * Private so that instances only come from bind, which has already checked every argument
   * against null; the fields are assigned as given with no further checks.
   */
  private ItemSettingBinding(@NonNull CardView rootView, @NonNull CpnCheckBox btnCheck,
      @NonNull TextView btnChooseBackground, @NonNull TextView btnChooseCategory,
      @NonNull MaterialButton btnLoginLogout, @NonNull TextView btnOpen,
      @NonNull MaterialButton btnPremium, @NonNull ImageView idRabbit, @NonNull Slider idSpeed,
      @NonNull ImageView idTurtle, @NonNull ShapeableImageView imgEasyKorean,
      @NonNull ShapeableImageView imgHeyKorea, @NonNull ImageView imgIcon,
      @NonNull ShapeableImageView imgMigiiTopik, @NonNull ConstraintLayout layout1,
      @NonNull LinearLayout layout2, @NonNull TextView txtChooseCategory, @NonNull TextView txtId,
      @NonNull TextView txtTitle, @NonNull TextView txtTitleChooseBackground) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnChooseBackground = btnChooseBackground;
    this.btnChooseCategory = btnChooseCategory;
    this.btnLoginLogout = btnLoginLogout;
    this.btnOpen = btnOpen;
    this.btnPremium = btnPremium;
    this.idRabbit = idRabbit;
    this.idSpeed = idSpeed;
    this.idTurtle = idTurtle;
    this.imgEasyKorean = imgEasyKorean;
    this.imgHeyKorea = imgHeyKorea;
    this.imgIcon = imgIcon;
    this.imgMigiiTopik = imgMigiiTopik;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.txtChooseCategory = txtChooseCategory;
    this.txtId = txtId;
    this.txtTitle = txtTitle;
    this.txtTitleChooseBackground = txtTitleChooseBackground;
  }

  /**
   * Returns the CardView stored at construction, narrowing the return type of ViewBinding.getRoot
   * so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and must be added by the caller.
   */
  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so parent is only used to build layout params and the
   * returned view is the layout's own root rather than the parent. Attaching is done afterwards
   * with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order inside the labelled block. id always holds the
   * last id tried, so a break leaves it on the first missing view. For example, if btnCheck is
   * found but btnChooseBackground is not, the block exits with id equal to
   * R.id.btnChooseBackground and the exception names that resource. The root must be a CardView,
   * or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCheck;
      // findChildViewById returns null when no view under rootView has this id, and that null is
      // what the check below treats as a missing view.
      CpnCheckBox btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnChooseBackground;
      TextView btnChooseBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseBackground == null) {
        break missingId;
      }

      id = R.id.btnChooseCategory;
      TextView btnChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCategory == null) {
        break missingId;
      }

      id = R.id.btnLoginLogout;
      MaterialButton btnLoginLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginLogout == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      MaterialButton btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.idRabbit;
      ImageView idRabbit = ViewBindings.findChildViewById(rootView, id);
      if (idRabbit == null) {
        break missingId;
      }

      id = R.id.idSpeed;
      Slider idSpeed = ViewBindings.findChildViewById(rootView, id);
      if (idSpeed == null) {
        break missingId;
      }

      id = R.id.idTurtle;
      ImageView idTurtle = ViewBindings.findChildViewById(rootView, id);
      if (idTurtle == null) {
        break missingId;
      }

      id = R.id.imgEasyKorean;
      ShapeableImageView imgEasyKorean = ViewBindings.findChildViewById(rootView, id);
      if (imgEasyKorean == null) {
        break missingId;
      }

      id = R.id.imgHeyKorea;
      ShapeableImageView imgHeyKorea = ViewBindings.findChildViewById(rootView, id);
      if (imgHeyKorea == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgMigiiTopik;
      ShapeableImageView imgMigiiTopik = ViewBindings.findChildViewById(rootView, id);
      if (imgMigiiTopik == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.txtChooseCategory;
      TextView txtChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseCategory == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleChooseBackground;
      TextView txtTitleChooseBackground = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleChooseBackground == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ItemSettingBinding((CardView) rootView, btnCheck, btnChooseBackground,
          btnChooseCategory, btnLoginLogout, btnOpen, btnPremium, idRabbit, idSpeed, idTurtle,
          imgEasyKorean, imgHeyKorea, imgIcon, imgMigiiTopik, layout1, layout2, txtChooseCategory,
          txtId, txtTitle, txtTitleChooseBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
