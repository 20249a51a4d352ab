/*
 * Holds typed references to the views of R.layout.dialog_choose_payment: a ConstraintLayout root
 * with a ConstraintLayout, two CardViews, two ImageViews and seven TextViews among its children.
 * Callers get an instance from inflate, which builds the tree and delegates to bind, or they call
 * bind on a tree they already have. bind resolves twelve ids one by one, stops at the first one
 * absent, and throws with its resource name. Otherwise it casts the root and hands every view to
 * the private constructor. All fields are final and set once, so a binding refers to one tree for
 * its whole life.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogChoosePaymentBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, not as a button class. If the view found under this id is of
   * another type, bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final ConstraintLayout btnCardPayment;

  @NonNull
  public final CardView btnChpLayPayment;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgChPlay;

  /**
   * The declared type is CardView despite the name, so TextView methods are not available on this
   * field without a cast.
   */
  @NonNull
  public final CardView txtNumberDay;

  @NonNull
  public final TextView txtPriceCard;

  @NonNull
  public final TextView txtPriceChpLay;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle3DayFree;

  @NonNull
  public final TextView txtTitleCard;

  @NonNull
  public final TextView txtTitleChPlay;

  @NonNull
  public final TextView txtTitlePayment;

  /**
   * Private, so every instance comes from bind, which has already checked that all twelve views
   * are present.
   */
  private DialogChoosePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCardPayment, @NonNull CardView btnChpLayPayment,
      @NonNull ImageView imgCard, @NonNull ImageView imgChPlay, @NonNull CardView txtNumberDay,
      @NonNull TextView txtPriceCard, @NonNull TextView txtPriceChpLay, @NonNull TextView txtTitle,
      @NonNull TextView txtTitle3DayFree, @NonNull TextView txtTitleCard,
      @NonNull TextView txtTitleChPlay, @NonNull TextView txtTitlePayment) {
    this.rootView = rootView;
    this.btnCardPayment = btnCardPayment;
    this.btnChpLayPayment = btnChpLayPayment;
    this.imgCard = imgCard;
    this.imgChPlay = imgChPlay;
    this.txtNumberDay = txtNumberDay;
    this.txtPriceCard = txtPriceCard;
    this.txtPriceChpLay = txtPriceChpLay;
    this.txtTitle = txtTitle;
    this.txtTitle3DayFree = txtTitle3DayFree;
    this.txtTitleCard = txtTitleCard;
    this.txtTitleChPlay = txtTitleChPlay;
    this.txtTitlePayment = txtTitlePayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent layout params, and the caller is
    // responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; attaching is
    // left to the addView below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePaymentBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved. When a lookup returns null, the break leaves this
    // value for the error message.
    int id;
    missingId: {
      id = R.id.btnCardPayment;
      ConstraintLayout btnCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCardPayment == null) {
        break missingId;
      }

      id = R.id.btnChpLayPayment;
      CardView btnChpLayPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChpLayPayment == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgChPlay;
      ImageView imgChPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgChPlay == null) {
        break missingId;
      }

      id = R.id.txtNumberDay;
      CardView txtNumberDay = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberDay == null) {
        break missingId;
      }

      id = R.id.txtPriceCard;
      TextView txtPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceCard == null) {
        break missingId;
      }

      id = R.id.txtPriceChpLay;
      TextView txtPriceChpLay = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceChpLay == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle3DayFree;
      TextView txtTitle3DayFree = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle3DayFree == null) {
        break missingId;
      }

      id = R.id.txtTitleCard;
      TextView txtTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCard == null) {
        break missingId;
      }

      id = R.id.txtTitleChPlay;
      TextView txtTitleChPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleChPlay == null) {
        break missingId;
      }

      id = R.id.txtTitlePayment;
      TextView txtTitlePayment = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePayment == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed. A tree whose root is not a
      // ConstraintLayout and that also lacks a child reports the missing id first.
      return new DialogChoosePaymentBinding((ConstraintLayout) rootView, btnCardPayment,
          btnChpLayPayment, imgCard, imgChPlay, txtNumberDay, txtPriceCard, txtPriceChpLay, txtTitle,
          txtTitle3DayFree, txtTitleCard, txtTitleChPlay, txtTitlePayment);
    }
    // Only a null lookup reaches this point. For example, if txtTitleCard is absent, the ten
    // earlier lookups pass and the message names the txtTitleCard resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
