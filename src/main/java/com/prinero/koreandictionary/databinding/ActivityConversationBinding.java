/*
 * Gives typed access to the views of the activity_conversation layout. inflate builds the tree
 * from R.layout.activity_conversation, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each required view in a fixed order and turns the included tutorial layout
 * into a LayoutTutorialConversationBinding. Only when all are present does it call the private
 * constructor; a missing view ends in an exception naming its resource. The root is cast to
 * ConstraintLayout only at construction, after all lookups succeeded.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.RippleView;

/**
 * All view fields are public final and assigned once, so a binding stays tied to the one view tree
 * it was made from.
 */
public final class ActivityConversationBinding implements ViewBinding {
  /**
   * The root of the bound tree, private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ConstraintLayout constraintTranslate;

  @NonNull
  public final EditText edtConversation;

  @NonNull
  public final AppCompatImageView imgDes;

  @NonNull
  public final AppCompatImageView imgKeyBoard;

  @NonNull
  public final AppCompatImageView imgLang0;

  @NonNull
  public final AppCompatImageView imgLang1;

  @NonNull
  public final AppCompatImageView imgLoading;

  @NonNull
  public final AppCompatImageView imgMic;

  @NonNull
  public final AppCompatImageView imgOrg;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final AppCompatImageView imgSwap;

  /**
   * Stores the binding built from the included tutorial layout rather than the included view
   * itself, so the tutorial's views are reached through it.
   */
  @NonNull
  public final LayoutTutorialConversationBinding layoutIntro;

  @NonNull
  public final LinearLayout lnChangeLang;

  @NonNull
  public final RecyclerView rcvConversation;

  @NonNull
  public final RippleView rippleDes;

  @NonNull
  public final RippleView rippleOrg;

  @NonNull
  public final LinearLayoutCompat toolBar;

  @NonNull
  public final RippleView tvBg;

  @NonNull
  public final RippleView tvPosition;

  /**
   * Called only from bind with references that were all checked for null, so the constructor
   * performs no checks of its own.
   */
  private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageButton btnDelete,
      @NonNull ConstraintLayout constraintTranslate, @NonNull EditText edtConversation,
      @NonNull AppCompatImageView imgDes, @NonNull AppCompatImageView imgKeyBoard,
      @NonNull AppCompatImageView imgLang0, @NonNull AppCompatImageView imgLang1,
      @NonNull AppCompatImageView imgLoading, @NonNull AppCompatImageView imgMic,
      @NonNull AppCompatImageView imgOrg, @NonNull AppCompatImageView imgSend,
      @NonNull AppCompatImageView imgSwap,
      @NonNull LayoutTutorialConversationBinding layoutIntro, @NonNull LinearLayout lnChangeLang,
      @NonNull RecyclerView rcvConversation, @NonNull RippleView rippleDes,
      @NonNull RippleView rippleOrg, @NonNull LinearLayoutCompat toolBar,
      @NonNull RippleView tvBg, @NonNull RippleView tvPosition) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.constraintTranslate = constraintTranslate;
    this.edtConversation = edtConversation;
    this.imgDes = imgDes;
    this.imgKeyBoard = imgKeyBoard;
    this.imgLang0 = imgLang0;
    this.imgLang1 = imgLang1;
    this.imgLoading = imgLoading;
    this.imgMic = imgMic;
    this.imgOrg = imgOrg;
    this.imgSend = imgSend;
    this.imgSwap = imgSwap;
    this.layoutIntro = layoutIntro;
    this.lnChangeLang = lnChangeLang;
    this.rcvConversation = rcvConversation;
    this.rippleDes = rippleDes;
    this.rippleOrg = rippleOrg;
    this.toolBar = toolBar;
    this.tvBg = tvBg;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without container layout params
    // and outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout's root. Passing parent
    // still gives it the parent's layout params, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    // With attachToParent true, parent must not be null, because addView is then invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in the parent when bind runs, so a failed lookup leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before every lookup so a break leaves it holding the failing view's id. Lookups
    // follow the order below, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below rootView. The generic result is cast to the local's type,
      // so a view with a matching id but an incompatible class fails here with ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.constraintTranslate;
      ConstraintLayout constraintTranslate = ViewBindings.findChildViewById(rootView, id);
      if (constraintTranslate == null) {
        break missingId;
      }

      id = R.id.edtConversation;
      EditText edtConversation = ViewBindings.findChildViewById(rootView, id);
      if (edtConversation == null) {
        break missingId;
      }

      id = R.id.imgDes;
      AppCompatImageView imgDes = ViewBindings.findChildViewById(rootView, id);
      if (imgDes == null) {
        break missingId;
      }

      id = R.id.imgKeyBoard;
      AppCompatImageView imgKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (imgKeyBoard == null) {
        break missingId;
      }

      id = R.id.imgLang0;
      AppCompatImageView imgLang0 = ViewBindings.findChildViewById(rootView, id);
      if (imgLang0 == null) {
        break missingId;
      }

      id = R.id.imgLang1;
      AppCompatImageView imgLang1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLang1 == null) {
        break missingId;
      }

      id = R.id.imgLoading;
      AppCompatImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.imgMic;
      AppCompatImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.imgOrg;
      AppCompatImageView imgOrg = ViewBindings.findChildViewById(rootView, id);
      if (imgOrg == null) {
        break missingId;
      }

      id = R.id.imgSend;
      AppCompatImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.imgSwap;
      AppCompatImageView imgSwap = ViewBindings.findChildViewById(rootView, id);
      if (imgSwap == null) {
        break missingId;
      }

      id = R.id.layoutIntro;
      View layoutIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntro == null) {
        break missingId;
      }
      // The included view goes through the tutorial binding's own bind, and its result is what the
      // constructor stores.
      LayoutTutorialConversationBinding binding_layoutIntro = LayoutTutorialConversationBinding.bind(layoutIntro);

      id = R.id.lnChangeLang;
      LinearLayout lnChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (lnChangeLang == null) {
        break missingId;
      }

      id = R.id.rcvConversation;
      RecyclerView rcvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rcvConversation == null) {
        break missingId;
      }

      id = R.id.rippleDes;
      RippleView rippleDes = ViewBindings.findChildViewById(rootView, id);
      if (rippleDes == null) {
        break missingId;
      }

      id = R.id.rippleOrg;
      RippleView rippleOrg = ViewBindings.findChildViewById(rootView, id);
      if (rippleOrg == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayoutCompat toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvBg;
      RippleView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      RippleView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityConversationBinding((ConstraintLayout) rootView, btnBack, btnDelete,
          constraintTranslate, edtConversation, imgDes, imgKeyBoard, imgLang0, imgLang1, imgLoading,
          imgMic, imgOrg, imgSend, imgSwap, binding_layoutIntro, lnChangeLang, rcvConversation,
          rippleDes, rippleOrg, toolBar, tvBg, tvPosition);
    }
    // Converts the failing numeric id into its resource name for the message. A
    // NullPointerException is thrown rather than returning null, so bind's NonNull result holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
