/*
 * Holds typed references to the views of the fragment_document layout, so callers reach them
 * without repeated id lookups. Every instance comes from bind. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required descendant by id, stops at the
 * first one that is absent, and otherwise passes all references to the private constructor. The
 * root RelativeLayout doubles as layoutContent, and the included explain section is exposed as its
 * own LayoutExplainBinding rather than as a raw view. All fields are final, so one binding
 * describes exactly one inflated view tree and must be rebuilt if that tree is inflated again.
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
import com.nex3z.flowlayout.FlowLayout;

/**
 * Implements ViewBinding, so code that only needs the top view can use getRoot without knowing the
 * concrete binding type.
 */
public final class FragmentDocumentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as layoutContent.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * A FlowLayout from the com.nex3z library rather than a framework view, so bind's lookup is
   * typed to that library class.
   */
  @NonNull
  public final FlowLayout frLayout;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * Not looked up by id; bind stores the root view itself here, so layoutContent and getRoot()
   * return the same instance.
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
  public final View viewClick;

  /**
   * A nested binding for the included layout, so the included children are reached through this
   * field's own members rather than through fields on this class.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor therefore only stores them and performs no checks of its own.
   */
  private FragmentDocumentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btn1,
      @NonNull FrameLayout btn2, @NonNull FrameLayout btn3, @NonNull FrameLayout btn4,
      @NonNull CardView card1, @NonNull CardView card2, @NonNull CardView card3,
      @NonNull CardView card4, @NonNull CardView cardBottom, @NonNull CardView cardImage,
      @NonNull CardView cardReload, @NonNull CardView cardTextQuestion,
      @NonNull FlowLayout frLayout, @NonNull ImageView ivQuestion, @NonNull ImageView ivResult,
      @NonNull RelativeLayout layoutAudio, @NonNull RelativeLayout layoutContent,
      @NonNull ConstraintLayout lineOption, @NonNull NestedScrollView nestedContent,
      @NonNull ProgressBar pbUpdateData, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull RelativeLayout relative3,
      @NonNull RelativeLayout relative4, @NonNull RelativeLayout relativeContent,
      @NonNull RelativeLayout relativeNested, @NonNull RelativeLayout relativeRv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3,
      @NonNull TextView tvAnswer4, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvError,
      @NonNull View viewClick, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull LinearLayout viewTouch) {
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
    this.frLayout = frLayout;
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
    this.viewClick = viewClick;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout root gets layout params from it, and attachToRoot is
    // always false. This way inflate returns the layout's own root, which bind needs; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The success path returns from inside this block, so the code after it runs only when some
    // lookup broke out.
    missingId: {
      // id is set before every lookup so that, on a break, it names the view that was missing.
      // Example: if card_3 is absent, btn_1 through card_2 succeed, id holds R.id.card_3 at the
      // break, and nothing after it is checked.
      id = R.id.btn_1;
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

      // No id check here: the root is cast directly. A non-RelativeLayout root fails at this cast
      // with ClassCastException rather than producing a missing-view message.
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

      id = R.id.relativeContent;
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

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      // Looked up as a plain View because its concrete type is set by the included layout; it is
      // wrapped in a binding on the next line.
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // The nested bind runs before view_touch is checked, so any failure inside the included
      // layout is raised before a missing view_touch would be reported.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The nested binding is passed in place of
      // the raw included view.
      return new FragmentDocumentBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, card1,
          card2, card3, card4, cardBottom, cardImage, cardReload, cardTextQuestion, frLayout,
          ivQuestion, ivResult, layoutAudio, layoutContent, lineOption, nestedContent, pbUpdateData,
          relative1, relative2, relative3, relative4, relativeContent, relativeNested, relativeRv,
          tv1, tv2, tv3, tv4, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvContent1, tvContent2,
          tvContent3, tvContent4, tvError, viewClick, binding_viewIncludeLayoutExplain, viewTouch);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
