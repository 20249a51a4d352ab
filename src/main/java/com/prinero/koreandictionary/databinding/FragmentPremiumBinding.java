/*
 * Holds direct references to the views of the R.layout.fragment_premium layout, so callers can
 * reach them without repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required id beneath that root in a fixed order and passes the
 * results to the private constructor. Construction happens only through bind, after every lookup
 * has returned non-null, so each public field of a returned instance is final and non-null. Three
 * fields are nested ItemCardCountdownBinding objects wrapped around included views rather than
 * views themselves, and a missing id ends binding with a NullPointerException naming that id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinero.koreandictionary.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Implements ViewBinding so code written against that interface can call getRoot. Every inflate or
 * bind call returns a new instance, and no field can be reassigned afterwards.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Root of the tree, typed as RelativeLayout because bind casts the view it receives to that
   * class; it is exposed only through getRoot, not as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five LinearLayout fields from btnEmail through btnPhoneNumber come from the ids of the
   * same names; like every field here, each is assigned once in the constructor and cannot be
   * swapped for another view.
   */
  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnGroupJeamy;

  @NonNull
  public final LinearLayout btnInstagram;

  @NonNull
  public final LinearLayout btnPageJeamy;

  @NonNull
  public final LinearLayout btnPhoneNumber;

  @NonNull
  public final LinearLayout cardCountdown;

  /**
   * Typed as AppCompatCheckBox, so the view carrying id cbSubFree must be that class or a
   * subclass; any other class fails the cast at its lookup in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbSubFree;

  @NonNull
  public final LinearLayout column1;

  @NonNull
  public final LinearLayout column2;

  @NonNull
  public final LinearLayout column3;

  @NonNull
  public final LinearLayout containerBenefit;

  /**
   * Typed with a class from the imported com.tbuonomo package rather than a platform or AndroidX
   * widget, so the layout must declare that exact view class under id dotsIndicator.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView imgBenefit1;

  @NonNull
  public final ImageView imgBenefit2;

  @NonNull
  public final ImageView imgBenefit3;

  @NonNull
  public final ImageView imgBenefit4;

  @NonNull
  public final ImageView imgBenefit5;

  /**
   * imgFree4 is an ImageView, but imgFree5 through imgFree8 below are declared as TextView, and
   * bind looks them up with that type, so code using them must treat them as TextView.
   */
  @NonNull
  public final ImageView imgFree4;

  @NonNull
  public final TextView imgFree5;

  @NonNull
  public final TextView imgFree6;

  @NonNull
  public final TextView imgFree7;

  @NonNull
  public final TextView imgFree8;

  /**
   * The only CardView field; bind requires the view under id layoutBenefit to be a CardView or
   * subclass.
   */
  @NonNull
  public final CardView layoutBenefit;

  @NonNull
  public final RelativeLayout layoutSub12;

  @NonNull
  public final RelativeLayout layoutSub3;

  @NonNull
  public final RelativeLayout layoutSubForever;

  @NonNull
  public final RelativeLayout layoutSubFree;

  /**
   * bind only locates this RecyclerView; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rcvReview;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * The lookup for this field uses R.id.tv_fanpage, and tvGroup likewise uses R.id.tv_group, so
   * the resource ids and the field names are spelled differently.
   */
  @NonNull
  public final TextView tvFanpage;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvTitleCardPayment;

  @NonNull
  public final TextView tvTitleRegisterPremium;

  @NonNull
  public final TextView txtBenefit1;

  @NonNull
  public final TextView txtBenefit2;

  @NonNull
  public final TextView txtBenefit3;

  @NonNull
  public final TextView txtBenefit4;

  @NonNull
  public final TextView txtBenefit5;

  @NonNull
  public final TextView txtBenefit6;

  @NonNull
  public final TextView txtBenefit7;

  @NonNull
  public final TextView txtBenefit8;

  @NonNull
  public final TextView txtContent;

  /**
   * Not a View but a nested binding: bind finds the view with id txt_hour and wraps it with
   * ItemCardCountdownBinding.bind, so that view's own children are reached through this object.
   */
  @NonNull
  public final ItemCardCountdownBinding txtHour;

  /**
   * Same pattern as txtHour, wrapping the view found under id txt_minute.
   */
  @NonNull
  public final ItemCardCountdownBinding txtMinute;

  @NonNull
  public final TextView txtOldPriceSub12;

  @NonNull
  public final TextView txtOldPriceSub3;

  @NonNull
  public final TextView txtOldPriceSubForever;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtParent12;

  @NonNull
  public final TextView txtParent3;

  @NonNull
  public final TextView txtParentForever;

  @NonNull
  public final TextView txtPriceDefaultSub12;

  @NonNull
  public final TextView txtPriceDefaultSub3;

  @NonNull
  public final TextView txtPriceDefaultSubForever;

  @NonNull
  public final TextView txtPriceSub12;

  @NonNull
  public final TextView txtPriceSub3;

  @NonNull
  public final TextView txtPriceSubForever;

  /**
   * Same pattern as txtHour, wrapping the view found under id txt_seconds.
   */
  @NonNull
  public final ItemCardCountdownBinding txtSeconds;

  @NonNull
  public final TextView txtTitleBenefit;

  @NonNull
  public final TextView txtTitlePrice;

  @NonNull
  public final TextView txtTitleReview;

  @NonNull
  public final TextView txtTitleSub12;

  @NonNull
  public final TextView txtTitleSub3;

  @NonNull
  public final TextView txtTitleSubForever;

  @NonNull
  public final TextView txtTitleVip;

  /**
   * Looked up last in bind, so a missing viewPager is reported only when every earlier id was
   * found.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPremiumBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnGroupJeamy, @NonNull LinearLayout btnInstagram,
      @NonNull LinearLayout btnPageJeamy, @NonNull LinearLayout btnPhoneNumber,
      @NonNull LinearLayout cardCountdown, @NonNull AppCompatCheckBox cbSubFree,
      @NonNull LinearLayout column1, @NonNull LinearLayout column2, @NonNull LinearLayout column3,
      @NonNull LinearLayout containerBenefit, @NonNull DotsIndicator dotsIndicator,
      @NonNull ImageView imgBenefit1, @NonNull ImageView imgBenefit2, @NonNull ImageView imgBenefit3,
      @NonNull ImageView imgBenefit4, @NonNull ImageView imgBenefit5, @NonNull ImageView imgFree4,
      @NonNull TextView imgFree5, @NonNull TextView imgFree6, @NonNull TextView imgFree7,
      @NonNull TextView imgFree8, @NonNull CardView layoutBenefit,
      @NonNull RelativeLayout layoutSub12, @NonNull RelativeLayout layoutSub3,
      @NonNull RelativeLayout layoutSubForever, @NonNull RelativeLayout layoutSubFree,
      @NonNull RecyclerView rcvReview, @NonNull RelativeLayout topBar, @NonNull TextView tvFanpage,
      @NonNull TextView tvGroup, @NonNull TextView tvTitleCardPayment,
      @NonNull TextView tvTitleRegisterPremium, @NonNull TextView txtBenefit1,
      @NonNull TextView txtBenefit2, @NonNull TextView txtBenefit3, @NonNull TextView txtBenefit4,
      @NonNull TextView txtBenefit5, @NonNull TextView txtBenefit6, @NonNull TextView txtBenefit7,
      @NonNull TextView txtBenefit8, @NonNull TextView txtContent,
      @NonNull ItemCardCountdownBinding txtHour, @NonNull ItemCardCountdownBinding txtMinute,
      @NonNull TextView txtOldPriceSub12, @NonNull TextView txtOldPriceSub3,
      @NonNull TextView txtOldPriceSubForever, @NonNull TextView txtOther,
      @NonNull TextView txtParent12, @NonNull TextView txtParent3,
      @NonNull TextView txtParentForever, @NonNull TextView txtPriceDefaultSub12,
      @NonNull TextView txtPriceDefaultSub3, @NonNull TextView txtPriceDefaultSubForever,
      @NonNull TextView txtPriceSub12, @NonNull TextView txtPriceSub3,
      @NonNull TextView txtPriceSubForever, @NonNull ItemCardCountdownBinding txtSeconds,
      @NonNull TextView txtTitleBenefit, @NonNull TextView txtTitlePrice,
      @NonNull TextView txtTitleReview, @NonNull TextView txtTitleSub12,
      @NonNull TextView txtTitleSub3, @NonNull TextView txtTitleSubForever,
      @NonNull TextView txtTitleVip, @NonNull ViewPager2 viewPager) {
    // Plain assignments with no copying or validation, because all checks have already run in
    // bind.
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnGroupJeamy = btnGroupJeamy;
    this.btnInstagram = btnInstagram;
    this.btnPageJeamy = btnPageJeamy;
    this.btnPhoneNumber = btnPhoneNumber;
    this.cardCountdown = cardCountdown;
    this.cbSubFree = cbSubFree;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.containerBenefit = containerBenefit;
    this.dotsIndicator = dotsIndicator;
    this.imgBenefit1 = imgBenefit1;
    this.imgBenefit2 = imgBenefit2;
    this.imgBenefit3 = imgBenefit3;
    this.imgBenefit4 = imgBenefit4;
    this.imgBenefit5 = imgBenefit5;
    this.imgFree4 = imgFree4;
    this.imgFree5 = imgFree5;
    this.imgFree6 = imgFree6;
    this.imgFree7 = imgFree7;
    this.imgFree8 = imgFree8;
    this.layoutBenefit = layoutBenefit;
    this.layoutSub12 = layoutSub12;
    this.layoutSub3 = layoutSub3;
    this.layoutSubForever = layoutSubForever;
    this.layoutSubFree = layoutSubFree;
    this.rcvReview = rcvReview;
    this.topBar = topBar;
    this.tvFanpage = tvFanpage;
    this.tvGroup = tvGroup;
    this.tvTitleCardPayment = tvTitleCardPayment;
    this.tvTitleRegisterPremium = tvTitleRegisterPremium;
    this.txtBenefit1 = txtBenefit1;
    this.txtBenefit2 = txtBenefit2;
    this.txtBenefit3 = txtBenefit3;
    this.txtBenefit4 = txtBenefit4;
    this.txtBenefit5 = txtBenefit5;
    this.txtBenefit6 = txtBenefit6;
    this.txtBenefit7 = txtBenefit7;
    this.txtBenefit8 = txtBenefit8;
    this.txtContent = txtContent;
    this.txtHour = txtHour;
    this.txtMinute = txtMinute;
    this.txtOldPriceSub12 = txtOldPriceSub12;
    this.txtOldPriceSub3 = txtOldPriceSub3;
    this.txtOldPriceSubForever = txtOldPriceSubForever;
    this.txtOther = txtOther;
    this.txtParent12 = txtParent12;
    this.txtParent3 = txtParent3;
    this.txtParentForever = txtParentForever;
    this.txtPriceDefaultSub12 = txtPriceDefaultSub12;
    this.txtPriceDefaultSub3 = txtPriceDefaultSub3;
    this.txtPriceDefaultSubForever = txtPriceDefaultSubForever;
    this.txtPriceSub12 = txtPriceSub12;
    this.txtPriceSub3 = txtPriceSub3;
    this.txtPriceSubForever = txtPriceSubForever;
    this.txtSeconds = txtSeconds;
    this.txtTitleBenefit = txtTitleBenefit;
    this.txtTitlePrice = txtTitlePrice;
    this.txtTitleReview = txtTitleReview;
    this.txtTitleSub12 = txtTitleSub12;
    this.txtTitleSub3 = txtTitleSub3;
    this.txtTitleSubForever = txtTitleSubForever;
    this.txtTitleVip = txtTitleVip;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's layout
   * class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no LayoutParams from a
   * container and is attached nowhere; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the view is added with
   * parent.addView and a null parent would throw NullPointerException there.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root instead of parent. A
    // non-null parent is used only to build LayoutParams suited to that parent for the root.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    // Attaching by hand after inflating keeps root, not parent, as the view passed to bind;
    // otherwise bind would receive the container and search its whole subtree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller; when attachToParent is true the root has already
    // been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts any View, including one inflated elsewhere. The view must be a RelativeLayout and hold
   * every id looked up below among its descendants, or the method throws instead of returning.
   */
  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Each break jumps past the return to the error code after the block, so the constructor runs
    // only when every lookup succeeded. The lookups run in this order and stop at the first null,
    // so with two views missing only the earlier one in this sequence is reported.
    missingId: {
      id = R.id.btnEmail;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is cast to the declared type on assignment, so a view of the wrong
      // class under an id throws ClassCastException at that line rather than producing a null.
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnGroupJeamy;
      LinearLayout btnGroupJeamy = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupJeamy == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      LinearLayout btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnPageJeamy;
      LinearLayout btnPageJeamy = ViewBindings.findChildViewById(rootView, id);
      if (btnPageJeamy == null) {
        break missingId;
      }

      id = R.id.btnPhoneNumber;
      LinearLayout btnPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cardCountdown;
      LinearLayout cardCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdown == null) {
        break missingId;
      }

      // A null here means the id is absent from the tree; a view that exists but has the wrong
      // class fails the cast in the line above instead.
      id = R.id.cbSubFree;
      AppCompatCheckBox cbSubFree = ViewBindings.findChildViewById(rootView, id);
      if (cbSubFree == null) {
        break missingId;
      }

      id = R.id.column1;
      LinearLayout column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      LinearLayout column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column3;
      LinearLayout column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.containerBenefit;
      LinearLayout containerBenefit = ViewBindings.findChildViewById(rootView, id);
      if (containerBenefit == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.imgBenefit1;
      ImageView imgBenefit1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit1 == null) {
        break missingId;
      }

      id = R.id.imgBenefit2;
      ImageView imgBenefit2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit2 == null) {
        break missingId;
      }

      id = R.id.imgBenefit3;
      ImageView imgBenefit3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit3 == null) {
        break missingId;
      }

      id = R.id.imgBenefit4;
      ImageView imgBenefit4 = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit4 == null) {
        break missingId;
      }

      id = R.id.imgBenefit5;
      ImageView imgBenefit5 = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit5 == null) {
        break missingId;
      }

      id = R.id.imgFree4;
      ImageView imgFree4 = ViewBindings.findChildViewById(rootView, id);
      if (imgFree4 == null) {
        break missingId;
      }

      // The lookup result is assigned to a TextView, so the view under id imgFree5 must be a
      // TextView or subclass even though imgFree4 above is an ImageView.
      id = R.id.imgFree5;
      TextView imgFree5 = ViewBindings.findChildViewById(rootView, id);
      if (imgFree5 == null) {
        break missingId;
      }

      id = R.id.imgFree6;
      TextView imgFree6 = ViewBindings.findChildViewById(rootView, id);
      if (imgFree6 == null) {
        break missingId;
      }

      id = R.id.imgFree7;
      TextView imgFree7 = ViewBindings.findChildViewById(rootView, id);
      if (imgFree7 == null) {
        break missingId;
      }

      id = R.id.imgFree8;
      TextView imgFree8 = ViewBindings.findChildViewById(rootView, id);
      if (imgFree8 == null) {
        break missingId;
      }

      id = R.id.layoutBenefit;
      CardView layoutBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
        break missingId;
      }

      id = R.id.layoutSub12;
      RelativeLayout layoutSub12 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSub12 == null) {
        break missingId;
      }

      id = R.id.layoutSub3;
      RelativeLayout layoutSub3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSub3 == null) {
        break missingId;
      }

      id = R.id.layoutSubForever;
      RelativeLayout layoutSubForever = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubForever == null) {
        break missingId;
      }

      id = R.id.layoutSubFree;
      RelativeLayout layoutSubFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubFree == null) {
        break missingId;
      }

      id = R.id.rcvReview;
      RecyclerView rcvReview = ViewBindings.findChildViewById(rootView, id);
      if (rcvReview == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The resource id is spelled with an underscore while the local variable and field are
      // camel-case; the same holds for tv_group, txt_hour, txt_minute and txt_seconds.
      id = R.id.tv_fanpage;
      TextView tvFanpage = ViewBindings.findChildViewById(rootView, id);
      if (tvFanpage == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvTitleCardPayment;
      TextView tvTitleCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCardPayment == null) {
        break missingId;
      }

      id = R.id.tvTitleRegisterPremium;
      TextView tvTitleRegisterPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRegisterPremium == null) {
        break missingId;
      }

      id = R.id.txtBenefit1;
      TextView txtBenefit1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit1 == null) {
        break missingId;
      }

      id = R.id.txtBenefit2;
      TextView txtBenefit2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit2 == null) {
        break missingId;
      }

      id = R.id.txtBenefit3;
      TextView txtBenefit3 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit3 == null) {
        break missingId;
      }

      id = R.id.txtBenefit4;
      TextView txtBenefit4 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit4 == null) {
        break missingId;
      }

      id = R.id.txtBenefit5;
      TextView txtBenefit5 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit5 == null) {
        break missingId;
      }

      id = R.id.txtBenefit6;
      TextView txtBenefit6 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit6 == null) {
        break missingId;
      }

      id = R.id.txtBenefit7;
      TextView txtBenefit7 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit7 == null) {
        break missingId;
      }

      id = R.id.txtBenefit8;
      TextView txtBenefit8 = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit8 == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // Included layout: found as a plain View so no cast applies here, then checked for null like
      // every other lookup before it is wrapped.
      id = R.id.txt_hour;
      View viewtxt_hour = ViewBindings.findChildViewById(rootView, id);
      if (viewtxt_hour == null) {
        break missingId;
      }
      // ItemCardCountdownBinding.bind runs outside the null checks of this method, so any
      // exception it throws propagates straight to the caller without reaching the error code
      // below.
      ItemCardCountdownBinding txtHour = ItemCardCountdownBinding.bind(viewtxt_hour);

      id = R.id.txt_minute;
      View viewtxt_minute = ViewBindings.findChildViewById(rootView, id);
      if (viewtxt_minute == null) {
        break missingId;
      }
      // Wraps the txt_minute view the same way; a failure inside this nested bind also escapes
      // uncaught.
      ItemCardCountdownBinding txtMinute = ItemCardCountdownBinding.bind(viewtxt_minute);

      id = R.id.txtOldPriceSub12;
      TextView txtOldPriceSub12 = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPriceSub12 == null) {
        break missingId;
      }

      id = R.id.txtOldPriceSub3;
      TextView txtOldPriceSub3 = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPriceSub3 == null) {
        break missingId;
      }

      id = R.id.txtOldPriceSubForever;
      TextView txtOldPriceSubForever = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPriceSubForever == null) {
        break missingId;
      }

      id = R.id.txtOther;
      TextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txtParent12;
      TextView txtParent12 = ViewBindings.findChildViewById(rootView, id);
      if (txtParent12 == null) {
        break missingId;
      }

      id = R.id.txtParent3;
      TextView txtParent3 = ViewBindings.findChildViewById(rootView, id);
      if (txtParent3 == null) {
        break missingId;
      }

      id = R.id.txtParentForever;
      TextView txtParentForever = ViewBindings.findChildViewById(rootView, id);
      if (txtParentForever == null) {
        break missingId;
      }

      id = R.id.txtPriceDefaultSub12;
      TextView txtPriceDefaultSub12 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceDefaultSub12 == null) {
        break missingId;
      }

      id = R.id.txtPriceDefaultSub3;
      TextView txtPriceDefaultSub3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceDefaultSub3 == null) {
        break missingId;
      }

      id = R.id.txtPriceDefaultSubForever;
      TextView txtPriceDefaultSubForever = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceDefaultSubForever == null) {
        break missingId;
      }

      id = R.id.txtPriceSub12;
      TextView txtPriceSub12 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSub12 == null) {
        break missingId;
      }

      id = R.id.txtPriceSub3;
      TextView txtPriceSub3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSub3 == null) {
        break missingId;
      }

      id = R.id.txtPriceSubForever;
      TextView txtPriceSubForever = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSubForever == null) {
        break missingId;
      }

      id = R.id.txt_seconds;
      View viewtxt_seconds = ViewBindings.findChildViewById(rootView, id);
      if (viewtxt_seconds == null) {
        break missingId;
      }
      // Third and last nested binding, built only after the txt_seconds view was found non-null.
      ItemCardCountdownBinding txtSeconds = ItemCardCountdownBinding.bind(viewtxt_seconds);

      id = R.id.txtTitleBenefit;
      TextView txtTitleBenefit = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBenefit == null) {
        break missingId;
      }

      id = R.id.txtTitlePrice;
      TextView txtTitlePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePrice == null) {
        break missingId;
      }

      id = R.id.txtTitleReview;
      TextView txtTitleReview = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleReview == null) {
        break missingId;
      }

      id = R.id.txtTitleSub12;
      TextView txtTitleSub12 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSub12 == null) {
        break missingId;
      }

      id = R.id.txtTitleSub3;
      TextView txtTitleSub3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSub3 == null) {
        break missingId;
      }

      id = R.id.txtTitleSubForever;
      TextView txtTitleSubForever = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSubForever == null) {
        break missingId;
      }

      id = R.id.txtTitleVip;
      TextView txtTitleVip = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleVip == null) {
        break missingId;
      }

      // If this last lookup fails, id still holds R.id.viewPager, and that is the name placed in
      // the exception.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, after all lookups, so a root of
      // another class throws ClassCastException even when every child was found. Every argument is
      // non-null at this point.
      return new FragmentPremiumBinding((RelativeLayout) rootView, btnEmail, btnGroupJeamy,
          btnInstagram, btnPageJeamy, btnPhoneNumber, cardCountdown, cbSubFree, column1, column2,
          column3, containerBenefit, dotsIndicator, imgBenefit1, imgBenefit2, imgBenefit3,
          imgBenefit4, imgBenefit5, imgFree4, imgFree5, imgFree6, imgFree7, imgFree8, layoutBenefit,
          layoutSub12, layoutSub3, layoutSubForever, layoutSubFree, rcvReview, topBar, tvFanpage,
          tvGroup, tvTitleCardPayment, tvTitleRegisterPremium, txtBenefit1, txtBenefit2, txtBenefit3,
          txtBenefit4, txtBenefit5, txtBenefit6, txtBenefit7, txtBenefit8, txtContent, txtHour,
          txtMinute, txtOldPriceSub12, txtOldPriceSub3, txtOldPriceSubForever, txtOther,
          txtParent12, txtParent3, txtParentForever, txtPriceDefaultSub12, txtPriceDefaultSub3,
          txtPriceDefaultSubForever, txtPriceSub12, txtPriceSub3, txtPriceSubForever, txtSeconds,
          txtTitleBenefit, txtTitlePrice, txtTitleReview, txtTitleSub12, txtTitleSub3,
          txtTitleSubForever, txtTitleVip, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message; it throws Resources.NotFoundException instead if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text followed by the resource name from the line above; callers
    // that want to handle a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
