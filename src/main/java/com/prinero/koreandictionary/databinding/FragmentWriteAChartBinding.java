package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Binding for fragment_write_a_chart. Every public field is non-null because bind throws before
 * the constructor runs if any view is absent.
 */
public final class FragmentWriteAChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final CardView cardTitle;

  @NonNull
  public final FlowLayout frLayout;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewTouch;

  private FragmentWriteAChartBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardImage, @NonNull CardView cardReload, @NonNull CardView cardTitle,
      @NonNull FlowLayout frLayout, @NonNull ImageView ivQuestion,
      @NonNull RelativeLayout layoutContent, @NonNull ProgressBar pbUpdateData,
      @NonNull RelativeLayout relativeContent, @NonNull RecyclerView rvChoose,
      @NonNull TextView tvError, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull View viewLine, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardReload = cardReload;
    this.cardTitle = cardTitle;
    this.frLayout = frLayout;
    this.ivQuestion = ivQuestion;
    this.layoutContent = layoutContent;
    this.pbUpdateData = pbUpdateData;
    this.relativeContent = relativeContent;
    this.rvChoose = rvChoose;
    this.tvError = tvError;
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
  public static FragmentWriteAChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so the parent only supplies layout params during
   * inflation. The root is added here at most once. Passing attachToParent true with a null parent
   * throws at addView.
   */
  @NonNull
  public static FragmentWriteAChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_write_a_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and only the first missing one is reported, so reordering
   * changes the ID shown. A view with the right ID but the wrong type fails with
   * ClassCastException rather than this message.
   */
  @NonNull
  public static FragmentWriteAChartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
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

      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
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

      // layoutContent is the root itself, so it is taken by cast rather than searched, because the
      // child lookup does not match the root view. It is the same object that getRoot() returns.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.relativeContent;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by LayoutExplainBinding.bind with
      // its own exception, not through the id tracked here.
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

      return new FragmentWriteAChartBinding((RelativeLayout) rootView, cardImage, cardReload,
          cardTitle, frLayout, ivQuestion, layoutContent, pbUpdateData, relativeContent, rvChoose,
          tvError, binding_viewIncludeLayoutExplain, viewLine, viewTouch);
    }
    // id still holds the ID that failed, because every earlier check passed. getResourceName gives
    // "package:id/name", for example ending in "id/card_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
