/*
 * Holds typed references to the views of the fragment_read_and_choose_answer layout, so callers
 * can reach them without repeated lookups. A caller gets an instance in one of two ways. The first
 * is inflate, which builds the view tree from that layout and hands its root to bind. The second
 * is calling bind directly on a tree that already exists. bind resolves each required child by id
 * in a fixed order, wraps the included explain layout as a LayoutExplainBinding, and calls the
 * private constructor only after every lookup has succeeded, so it never returns a partly filled
 * object.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was bound from; binding another tree needs a new instance from bind.
 */
public final class FragmentReadAndChooseAnswerBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind passes the same object here as it passes
   * for layoutContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btn1 to btn4, like the card, relative, tv, tvAnswer and tvContent fields below, form four
   * numbered sets that bind matches to ids ending in _1 to _4, except the answer ids, which are
   * tv_answer1 to tv_answer4 without the underscore.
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
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card4;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final CardView cardTextQuestion;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * Not a separate child: bind fills this with the root itself cast to RelativeLayout, so
   * layoutContent and getRoot() return one object and changes through either affect the same view.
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
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final RelativeLayout relative4;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout relativeNested;

  @NonNull
  public final RelativeLayout relativeRv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View viewClick;

  /**
   * Holds a nested binding for the included explain layout rather than its root View, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Private, so bind is the only way to create an instance; it only copies the references it is
   * given and performs no checks of its own, relying on bind to have already rejected missing
   * views.
   */
  private FragmentReadAndChooseAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btn1, @NonNull FrameLayout btn2, @NonNull FrameLayout btn3,
      @NonNull FrameLayout btn4, @NonNull CardView card1, @NonNull CardView card2,
      @NonNull CardView card3, @NonNull CardView card4, @NonNull CardView cardBottom,
      @NonNull CardView cardImage, @NonNull CardView cardReload, @NonNull CardView cardTextQuestion,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivResult,
      @NonNull RelativeLayout layoutAudio, @NonNull RelativeLayout layoutContent,
      @NonNull ConstraintLayout lineOption, @NonNull NestedScrollView nestedContent,
      @NonNull ProgressBar pbUpdateData, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull RelativeLayout relative3,
      @NonNull RelativeLayout relative4, @NonNull RelativeLayout relativeContent,
      @NonNull RelativeLayout relativeNested, @NonNull RelativeLayout relativeRv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3,
      @NonNull TextView tvAnswer4, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvError,
      @NonNull TextView tvQuestion, @NonNull View viewClick,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.cardBottom = cardBottom;
    this.cardImage = cardImage;
    this.cardReload = cardReload;
    this.cardTextQuestion = cardTextQuestion;
    this.ivQuestion = ivQuestion;
    this.ivResult = ivResult;
    this.layoutAudio = layoutAudio;
    this.layoutContent = layoutContent;
    this.lineOption = lineOption;
    this.nestedContent = nestedContent;
    this.pbUpdateData = pbUpdateData;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relative4 = relative4;
    this.relativeContent = relativeContent;
    this.relativeNested = relativeNested;
    this.relativeRv = relativeRv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvAnswer4 = tvAnswer4;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvError = tvError;
    this.tvQuestion = tvQuestion;
    this.viewClick = viewClick;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, which is the view to attach or hand
    // back to the framework rather than any of the public fields.
    return rootView;
  }

  @NonNull
  public static FragmentReadAndChooseAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container type from which to build layout params
    // for the root, and the root's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadAndChooseAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. Passing parent still lets the
    // inflater create layout params for the root from parent's type. Because attachToRoot is
    // false, root is the layout's own root; with true, inflate would return parent, and bind would
    // search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_read_and_choose_answer, parent, false);
    if (attachToParent) {
      // Adds the root as parent's last child before bind runs, so if bind then throws, the root
      // has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadAndChooseAnswerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    // Example: if the layout lacks btn_3, id holds R.id.btn_3 when the break fires, and the code
    // after the block reports that name. The checks run in the order written, so when several ids
    // are missing only the first one in this order is named.
    missingId: {
      id = R.id.btn_1;
      // findChildViewById searches the children of rootView and their subtrees and returns null
      // when the id is absent. The result is cast to the declared type, so a view of another class
      // under this id fails with a ClassCastException rather than a break.
      FrameLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      FrameLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      FrameLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      FrameLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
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

      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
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

      // Taken by a direct cast instead of a lookup, since findChildViewById never examines
      // rootView itself; a root of any other class fails here with ClassCastException before the
      // remaining ids are checked.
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

      id = R.id.relative_1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative_3;
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative_4;
      RelativeLayout relative4 = ViewBindings.findChildViewById(rootView, id);
      if (relative4 == null) {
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

      id = R.id.relative_rv;
      RelativeLayout relativeRv = ViewBindings.findChildViewById(rootView, id);
      if (relativeRv == null) {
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

      id = R.id.tv_answer1;
      TextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tv_answer2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tv_answer3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tv_answer4;
      TextView tvAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer4 == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by LayoutExplainBinding.bind before
      // the last lookup, so the constructor receives this wrapper, not the View.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The argument order must match the
      // constructor's parameter order exactly, since many parameters share a type and a swap would
      // still compile.
      return new FragmentReadAndChooseAnswerBinding((RelativeLayout) rootView, btn1, btn2, btn3,
          btn4, card1, card2, card3, card4, cardBottom, cardImage, cardReload, cardTextQuestion,
          ivQuestion, ivResult, layoutAudio, layoutContent, lineOption, nestedContent, pbUpdateData,
          relative1, relative2, relative3, relative4, relativeContent, relativeNested, relativeRv,
          tv1, tv2, tv3, tv4, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvContent1, tvContent2,
          tvContent3, tvContent4, tvError, tvQuestion, viewClick, binding_viewIncludeLayoutExplain, viewTouch);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/btn_3, so the message shows the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, which reaches whichever caller used bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
