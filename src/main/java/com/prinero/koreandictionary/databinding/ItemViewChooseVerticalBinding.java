/*
 * Binds the item_view_choose_vertical layout, a RelativeLayout root. It holds two cards, a title
 * text view, a RelativeLayout with id relative_speaker, and four numbered sets of views. Each set
 * is a FrameLayout btn, a RelativeLayout relative, a TextView tv and a TextView tv_content,
 * suffixed 1 to 4. Inflation goes through bind, which checks all twenty child ids in a fixed
 * order. The binding is built only when every id resolves; the first missing one is reported in a
 * NullPointerException.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemViewChooseVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btn1 to btn4 are FrameLayouts, and each field's suffix matches its id, so btn1 always comes
   * from btn_1 and btn4 from btn_4.
   */
  @NonNull
  public final FrameLayout btn1;

  @NonNull
  public final FrameLayout btn2;

  @NonNull
  public final FrameLayout btn3;

  @NonNull
  public final FrameLayout btn4;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardHead;

  /**
   * frTitle is declared as a TextView, and bind's generic lookup casts to that type, so the view
   * with id fr_title must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView frTitle;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final RelativeLayout relative4;

  /**
   * relativeSpeaker is resolved after the four numbered RelativeLayouts, so it is reported as
   * missing only when those four are all present.
   */
  @NonNull
  public final RelativeLayout relativeSpeaker;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * tvContent1 to tvContent4 are checked last; a layout lacking any of them fails only after the
   * sixteen earlier lookups have all succeeded.
   */
  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  /**
   * Twenty-one views are taken by position here, many of the same type, so swapping two same-typed
   * arguments in a call would compile and bind the wrong views.
   */
  private ItemViewChooseVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btn1, @NonNull FrameLayout btn2, @NonNull FrameLayout btn3,
      @NonNull FrameLayout btn4, @NonNull CardView cardBottom, @NonNull CardView cardHead,
      @NonNull TextView frTitle, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull RelativeLayout relative3,
      @NonNull RelativeLayout relative4, @NonNull RelativeLayout relativeSpeaker,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.cardBottom = cardBottom;
    this.cardHead = cardHead;
    this.frTitle = frTitle;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relative4 = relative4;
    this.relativeSpeaker = relativeSpeaker;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChooseVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChooseVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching afterwards keeps the
    // returned root as the RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.item_view_choose_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChooseVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so whichever step breaks leaves id naming its own
    // view. For a layout missing both card_head and tv_2, the message names card_head because it
    // is checked first.
    missingId: {
      id = R.id.btn_1;
      FrameLayout btn1 = ViewBindings.findChildViewById(rootView, R.id.btn_1);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      FrameLayout btn2 = ViewBindings.findChildViewById(rootView, R.id.btn_2);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      FrameLayout btn3 = ViewBindings.findChildViewById(rootView, R.id.btn_3);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      FrameLayout btn4 = ViewBindings.findChildViewById(rootView, R.id.btn_4);
      if (btn4 == null) {
        break missingId;
      }

      // The two CardViews are looked up after all four btn views, so a break here means btn_1
      // through btn_4 were already found.
      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, R.id.card_bottom);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.card_head;
      CardView cardHead = ViewBindings.findChildViewById(rootView, R.id.card_head);
      if (cardHead == null) {
        break missingId;
      }

      id = R.id.fr_title;
      TextView frTitle = ViewBindings.findChildViewById(rootView, R.id.fr_title);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.relative_1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, R.id.relative_1);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, R.id.relative_2);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative_3;
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, R.id.relative_3);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative_4;
      RelativeLayout relative4 = ViewBindings.findChildViewById(rootView, R.id.relative_4);
      if (relative4 == null) {
        break missingId;
      }

      id = R.id.relative_speaker;
      RelativeLayout relativeSpeaker = ViewBindings.findChildViewById(rootView,
          R.id.relative_speaker);
      if (relativeSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv_1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, R.id.tv_2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, R.id.tv_3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, R.id.tv_4);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, R.id.tv_content_1);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, R.id.tv_content_2);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, R.id.tv_content_3);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, R.id.tv_content_4);
      if (tvContent4 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The root is cast to RelativeLayout, so a
      // layout with another root type throws ClassCastException here even when all twenty children
      // were found.
      return new ItemViewChooseVerticalBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4,
          cardBottom, cardHead, frTitle, relative1, relative2, relative3, relative4,
          relativeSpeaker, tv1, tv2, tv3, tv4, tvContent1, tvContent2, tvContent3, tvContent4);
    }
    // getResourceName gives the qualified name, so a missing btn_3 yields a message that begins
    // Missing required view with ID: and ends in :id/btn_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
