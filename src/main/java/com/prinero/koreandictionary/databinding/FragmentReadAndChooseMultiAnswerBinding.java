/*
 * Holds typed references to the views of the fragment_read_and_choose_multi_answer layout: a title
 * card, a question text, a RecyclerView, a view_line view, a touch container and the included
 * explain layout. inflate builds the tree from that layout and passes its root to bind. bind
 * resolves each child by id in the order written and calls the private constructor only when all
 * are found; otherwise it throws, naming the first missing id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentReadAndChooseMultiAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardTitle;

  /**
   * Same object as the root: bind fills it by casting rootView, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewTouch;

  private FragmentReadAndChooseMultiAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardTitle, @NonNull RelativeLayout layoutContent,
      @NonNull RecyclerView rvChoose, @NonNull TextView tvQuestion,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull View viewLine,
      @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.layoutContent = layoutContent;
    this.rvChoose = rvChoose;
    this.tvQuestion = tvQuestion;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewLine = viewLine;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadAndChooseMultiAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadAndChooseMultiAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own root rather than parent,
    // then adds it to parent by hand before binding.
    View root = inflater.inflate(R.layout.fragment_read_and_choose_multi_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadAndChooseMultiAnswerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById only searches below rootView; a root
      // that is not a RelativeLayout fails here with ClassCastException before the later ids are
      // checked.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // Converted to the nested LayoutExplainBinding before view_line is checked, so the field
      // holds the wrapper rather than the View.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; rootView and layoutContent are
      // passed as the same object.
      return new FragmentReadAndChooseMultiAnswerBinding((RelativeLayout) rootView, cardTitle,
          layoutContent, rvChoose, tvQuestion, binding_viewIncludeLayoutExplain, viewLine,
          viewTouch);
    }
    // id still holds the last id tried, so the message names the first missing view, for example
    // one ending in id/rv_choose when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
