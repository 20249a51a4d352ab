/*
 * Binds the views of the fragment_listen_or_look_at_picture_and_choose_answer layout to typed
 * final fields, including a nested LayoutExplainBinding for an included sub-layout. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required child in a
 * fixed order, wraps the included view in its own binding, and only then calls the private
 * constructor, so a built instance holds no null field. A missing child stops the lookups and ends
 * in a NullPointerException naming the first missing id. rootView and layoutContent refer to the
 * same root view.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentListenOrLookAtPictureAndChooseAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAhead;

  @NonNull
  public final ImageView btnPlayAudio;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card4;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final CardView cardTextQuestion;

  @NonNull
  public final FlowLayout frLayout;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ConstraintLayout lineOption;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout relativeNested;

  @NonNull
  public final SeekBar seekAudio;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View viewClick;

  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Private so that instances come only from bind, after every argument has been resolved and
   * checked for null.
   */
  private FragmentListenOrLookAtPictureAndChooseAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAhead, @NonNull ImageView btnPlayAudio, @NonNull ImageView btnSkip,
      @NonNull CardView card1, @NonNull CardView card2, @NonNull CardView card3,
      @NonNull CardView card4, @NonNull CardView cardImage, @NonNull CardView cardReload,
      @NonNull CardView cardTextQuestion, @NonNull FlowLayout frLayout,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivResult, @NonNull RelativeLayout layoutAudio,
      @NonNull RelativeLayout layoutContent, @NonNull ConstraintLayout lineOption,
      @NonNull NestedScrollView nestedContent, @NonNull ProgressBar pbUpdateData,
      @NonNull RelativeLayout relativeContent, @NonNull RelativeLayout relativeNested,
      @NonNull SeekBar seekAudio, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tvCurrent, @NonNull TextView tvDuration,
      @NonNull TextView tvError, @NonNull View viewClick,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.btnAhead = btnAhead;
    this.btnPlayAudio = btnPlayAudio;
    this.btnSkip = btnSkip;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.cardImage = cardImage;
    this.cardReload = cardReload;
    this.cardTextQuestion = cardTextQuestion;
    this.frLayout = frLayout;
    this.ivQuestion = ivQuestion;
    this.ivResult = ivResult;
    this.layoutAudio = layoutAudio;
    this.layoutContent = layoutContent;
    this.lineOption = lineOption;
    this.nestedContent = nestedContent;
    this.pbUpdateData = pbUpdateData;
    this.relativeContent = relativeContent;
    this.relativeNested = relativeNested;
    this.seekAudio = seekAudio;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.viewClick = viewClick;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentListenOrLookAtPictureAndChooseAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent nothing supplies layout params to the root, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenOrLookAtPictureAndChooseAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_listen_or_look_at_picture_and_choose_answer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes this call
      // throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenOrLookAtPictureAndChooseAnswerBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the view that
      // failed; lookups stop at the first miss, so only that one id is reported even when several
      // views are absent.
      id = R.id.btn_ahead;
      // findChildViewById hands back its result cast to the variable's type, so a view with this
      // id but of another class fails here with a ClassCastException instead of the missing-view
      // error.
      ImageView btnAhead = ViewBindings.findChildViewById(rootView, id);
      if (btnAhead == null) {
        break missingId;
      }

      id = R.id.btn_play_audio;
      ImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.card_1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      CardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_reload;
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.card_text_question;
      CardView cardTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardTextQuestion == null) {
        break missingId;
      }

      id = R.id.fr_layout;
      FlowLayout frLayout = ViewBindings.findChildViewById(rootView, id);
      if (frLayout == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      // The root itself fills layoutContent, because findChildViewById searches only below the
      // root and would not return it; a root that is not a RelativeLayout fails here with a
      // ClassCastException, and id is left unchanged since nothing is looked up.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.line_option;
      ConstraintLayout lineOption = ViewBindings.findChildViewById(rootView, id);
      if (lineOption == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.relative_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.relative_nested;
      RelativeLayout relativeNested = ViewBindings.findChildViewById(rootView, id);
      if (relativeNested == null) {
        break missingId;
      }

      id = R.id.seek_audio;
      SeekBar seekAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekAudio == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      // Found first as a plain View so that a missing include is reported under this layout's own
      // id before any wrapping happens.
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // LayoutExplainBinding.bind runs its own lookups on the included view, so a child missing
      // inside it raises that binding's error for the sub-layout's id, and view_touch is then
      // never looked up.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeeded; the root is cast again
      // here, giving the same object already held in layoutContent.
      return new FragmentListenOrLookAtPictureAndChooseAnswerBinding((RelativeLayout) rootView,
          btnAhead, btnPlayAudio, btnSkip, card1, card2, card3, card4, cardImage, cardReload,
          cardTextQuestion, frLayout, ivQuestion, ivResult, layoutAudio, layoutContent, lineOption,
          nestedContent, pbUpdateData, relativeContent, relativeNested, seekAudio, tv1, tv2, tv3,
          tv4, tvCurrent, tvDuration, tvError, viewClick, binding_viewIncludeLayoutExplain,
          viewTouch);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
