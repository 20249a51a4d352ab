/*
 * Connects the fragment_listen_and_choose_the_picture_correcct layout to typed fields. inflate
 * builds the view tree and hands its root to bind. bind looks up every required descendant by id
 * and stops at the first one it cannot find. Otherwise it passes them all to the private
 * constructor, producing an object whose fields never change and which holds the root, the widgets
 * and a nested LayoutExplainBinding for the included explanation layout.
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

/**
 * Implementing ViewBinding lets generic code obtain the root through getRoot without knowing this
 * layout's concrete binding type.
 */
public final class FragmentListenAndChooseThePictureCorrecctBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores this same object in layoutContent as well.
   */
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
  public final FlowLayout flLayout;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * Never looked up by id: bind takes the root view itself, so this field and getRoot() return the
   * same RelativeLayout.
   */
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

  /**
   * Typed as a plain View, so callers need a cast before using any widget-specific method on it.
   */
  @NonNull
  public final View viewClick;

  /**
   * A nested binding rather than a raw view; the included layout's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Private so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private FragmentListenAndChooseThePictureCorrecctBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAhead, @NonNull ImageView btnPlayAudio, @NonNull ImageView btnSkip,
      @NonNull CardView card1, @NonNull CardView card2, @NonNull CardView card3,
      @NonNull CardView card4, @NonNull CardView cardImage, @NonNull CardView cardReload,
      @NonNull FlowLayout flLayout, @NonNull ImageView ivQuestion, @NonNull ImageView ivResult,
      @NonNull RelativeLayout layoutAudio, @NonNull RelativeLayout layoutContent,
      @NonNull ConstraintLayout lineOption, @NonNull NestedScrollView nestedContent,
      @NonNull ProgressBar pbUpdateData, @NonNull RelativeLayout relativeContent,
      @NonNull RelativeLayout relativeNested, @NonNull SeekBar seekAudio, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvCurrent, @NonNull TextView tvDuration, @NonNull TextView tvError,
      @NonNull View viewClick, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull LinearLayout viewTouch) {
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
    this.flLayout = flLayout;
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

  /**
   * Returns the RelativeLayout the binding was inflated or bound from, the view a caller attaches
   * or hands to the framework.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a tree with no parent and therefore no layout params derived from one; the caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static FragmentListenAndChooseThePictureCorrecctBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentListenAndChooseThePictureCorrecctBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs; with true,
    // LayoutInflater.inflate would return the parent instead. A non-null parent is still used to
    // build the root's layout params before addView attaches it.
    View root = inflater.inflate(R.layout.fragment_listen_and_choose_the_picture_correcct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one created by inflate, so a
   * view inflated elsewhere can be bound too.
   */
  @NonNull
  public static FragmentListenAndChooseThePictureCorrecctBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it names the view that was missing,
    // and the code after the block turns it into the error message.
    int id;
    // Each null lookup breaks out of this labelled block, so the throw is reached only on failure
    // and the constructor only when every lookup succeeded. Lookups run in a fixed order, so when
    // several views are missing only the first, btn_ahead before btn_play_audio and so on, is
    // reported.
    missingId: {
      id = R.id.btn_ahead;
      // findChildViewById searches the root's descendants and returns a generic type, so a view
      // with this id but of another class fails here with ClassCastException instead of reaching
      // the null check.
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

      id = R.id.fl_layout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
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

      // No lookup and no null check: the root itself serves as layoutContent, so id still holds
      // layout_audio's value here, and the cast throws ClassCastException if the root is not a
      // RelativeLayout.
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

      // The include is fetched as a plain View and then wrapped by LayoutExplainBinding.bind, so
      // the parent binding exposes the nested binding rather than the raw view.
      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again for the
      // rootView field, a cast that already succeeded for layoutContent.
      return new FragmentListenAndChooseThePictureCorrecctBinding((RelativeLayout) rootView, btnAhead,
          btnPlayAudio, btnSkip, card1, card2, card3, card4, cardImage, cardReload, flLayout,
          ivQuestion, ivResult, layoutAudio, layoutContent, lineOption, nestedContent, pbUpdateData,
          relativeContent, relativeNested, seekAudio, tv1, tv2, tv3, tv4, tvCurrent, tvDuration,
          tvError, viewClick, binding_viewIncludeLayoutExplain, viewTouch);
    }
    // Converts the numeric id to its resource name so the message names the view, for example
    // "com.prinero.koreandictionary:id/btn_skip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's result non-null with every field filled; for
    // example a layout lacking tv_error stops at that lookup and reports its name, leaving
    // view_click and later views unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
