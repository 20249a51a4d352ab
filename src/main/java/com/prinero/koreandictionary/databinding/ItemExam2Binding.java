/*
 * Gives typed access to the thirteen named children of the item_exam2 card layout: three
 * CardViews, three ImageViews, six TextViews and one plain View. Inflation always goes through
 * bind, which looks up each child under the CardView root in declaration order and throws on the
 * first one it cannot find. The returned object only holds references; it sets no text, visibility
 * or listeners, which is left to whoever fills it with data.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemExam2Binding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bgTvPoint;

  /**
   * btnContinue and btnStart are CardViews, not Buttons, so any click listener goes on the card.
   * Their visible labels are the separate tvContinue and tvStart text views.
   */
  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPassed;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassScore;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as a bare View, so only View members can be used without a cast.
   */
  @NonNull
  public final View view;

  private ItemExam2Binding(@NonNull CardView rootView, @NonNull CardView bgTvPoint,
      @NonNull CardView btnContinue, @NonNull CardView btnStart, @NonNull ImageView ivLock,
      @NonNull ImageView ivNew, @NonNull ImageView ivPassed, @NonNull TextView tvContinue,
      @NonNull TextView tvName, @NonNull TextView tvPassScore, @NonNull TextView tvPoint,
      @NonNull TextView tvStart, @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.bgTvPoint = bgTvPoint;
    this.btnContinue = btnContinue;
    this.btnStart = btnStart;
    this.ivLock = ivLock;
    this.ivNew = ivNew;
    this.ivPassed = ivPassed;
    this.tvContinue = tvContinue;
    this.tvName = tvName;
    this.tvPassScore = tvPassScore;
    this.tvPoint = tvPoint;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExam2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card's root layout attributes are not turned into layout params, so
    // this suits views that are measured on their own or added later with explicit params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExam2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; it is handled by the explicit addView below.
    // So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_exam2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExam2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every child is required. The labeled block lets one shared exit report whichever ID was
    // being searched when a lookup came back null, rather than repeating a throw after each of the
    // thirteen lookups.
    missingId: {
      id = R.id.bg_tv_point;
      CardView bgTvPoint = ViewBindings.findChildViewById(rootView, id);
      if (bgTvPoint == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_passed;
      ImageView ivPassed = ViewBindings.findChildViewById(rootView, id);
      if (ivPassed == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pass_score;
      TextView tvPassScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassScore == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two of the same type, such as tvStart and tvTime, would still compile but would
      // wire the wrong views to those fields.
      return new ItemExam2Binding((CardView) rootView, bgTvPoint, btnContinue, btnStart, ivLock,
          ivNew, ivPassed, tvContinue, tvName, tvPassScore, tvPoint, tvStart, tvTime, view);
    }
    // Reached only by a break, with id naming the first missing child. For example, if iv_new is
    // absent, the exception reads "Missing required view with ID:
    // com.prinero.koreandictionary:id/iv_new".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
