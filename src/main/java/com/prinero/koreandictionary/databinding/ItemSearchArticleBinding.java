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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the 21 child views of item_search_article under a CardView root. Every one is
 * required; none is optional.
 */
public final class ItemSearchArticleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintInformation;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout lnComment;

  @NonNull
  public final LinearLayout lnFollow;

  @NonNull
  public final LinearLayout lnLike;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPostInformation;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemSearchArticleBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintInformation, @NonNull Guideline guideline8,
      @NonNull Guideline guideline9, @NonNull CircleImageView imgAvatar,
      @NonNull ImageView imgComment, @NonNull ImageView imgFollow, @NonNull ImageView imgLike,
      @NonNull ImageView imgMore, @NonNull LinearLayout lnComment, @NonNull LinearLayout lnFollow,
      @NonNull LinearLayout lnLike, @NonNull TextView tvCategory, @NonNull TextView tvCommentCount,
      @NonNull TextView tvContent, @NonNull TextView tvFollowCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvPostInformation, @NonNull TextView tvPostName,
      @NonNull TextView tvShowMore, @NonNull TextView tvUsername, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.constraintInformation = constraintInformation;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.imgAvatar = imgAvatar;
    this.imgComment = imgComment;
    this.imgFollow = imgFollow;
    this.imgLike = imgLike;
    this.imgMore = imgMore;
    this.lnComment = lnComment;
    this.lnFollow = lnFollow;
    this.lnLike = lnLike;
    this.tvCategory = tvCategory;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvFollowCount = tvFollowCount;
    this.tvLikeCount = tvLikeCount;
    this.tvPostInformation = tvPostInformation;
    this.tvPostName = tvPostName;
    this.tvShowMore = tvShowMore;
    this.tvUsername = tvUsername;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. The parent only supplies layout params,
    // so bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_search_article, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups follow the field order, and the first absent view ends the block. Later views are
    // not searched, and at most one id is reported.
    missingId: {
      id = R.id.constraintInformation;
      ConstraintLayout constraintInformation = ViewBindings.findChildViewById(rootView, id);
      if (constraintInformation == null) {
        break missingId;
      }

      // Guidelines are still bound and required here. Removing either one from the layout makes
      // bind throw.
      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      // The lookup casts to the declared type at assignment. A view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgComment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.lnComment;
      LinearLayout lnComment = ViewBindings.findChildViewById(rootView, id);
      if (lnComment == null) {
        break missingId;
      }

      id = R.id.lnFollow;
      LinearLayout lnFollow = ViewBindings.findChildViewById(rootView, id);
      if (lnFollow == null) {
        break missingId;
      }

      id = R.id.lnLike;
      LinearLayout lnLike = ViewBindings.findChildViewById(rootView, id);
      if (lnLike == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvPostInformation;
      TextView tvPostInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvPostInformation == null) {
        break missingId;
      }

      id = R.id.tvPostName;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // viewDivider is typed as plain View, so any view class carrying this id satisfies it.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Nine are TextViews, so swapping
      // two would still compile and silently bind the wrong views.
      return new ItemSearchArticleBinding((CardView) rootView, constraintInformation, guideline8,
          guideline9, imgAvatar, imgComment, imgFollow, imgLike, imgMore, lnComment, lnFollow,
          lnLike, tvCategory, tvCommentCount, tvContent, tvFollowCount, tvLikeCount,
          tvPostInformation, tvPostName, tvShowMore, tvUsername, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, not as a resource exception, so handlers for
    // resource errors will not catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
