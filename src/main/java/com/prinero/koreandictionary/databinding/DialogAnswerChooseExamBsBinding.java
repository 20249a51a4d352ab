/*
 * Binds a dialog laid out in a CardView that holds an app bar with a title and close button, a
 * progress bar, a TabLayout, and the app's own ViewPagerNonSwipeAble, all inside a container.
 * Callers inflate or bind a view tree; bind resolves seven children by ID in order and passes them
 * with the cast root to the constructor. The resulting object only exposes the views it has found,
 * and the first missing view ends binding with a NullPointerException naming its ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.ViewPagerNonSwipeAble;

public final class DialogAnswerChooseExamBsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnClose;

  /**
   * Fields follow the alphabetical order of their names, and the constructor and bind use that
   * same order.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held with the app's ViewPagerNonSwipeAble class, so the view_pager element in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final ViewPagerNonSwipeAble viewPager;

  private DialogAnswerChooseExamBsBinding(@NonNull CardView rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnClose, @NonNull RelativeLayout layoutContainer,
      @NonNull ProgressBar pbUpdateData, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull ViewPagerNonSwipeAble viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnClose = btnClose;
    this.layoutContainer = layoutContainer;
    this.pbUpdateData = pbUpdateData;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerChooseExamBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerChooseExamBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; for this to work, addView on the
    // next line requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_answer_choose_exam_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerChooseExamBsBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // If an earlier view is missing, later lookups never run; for example, a missing
    // pb_update_data stops before tab_layout, tv_title and view_pager are searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic return type is inferred from the variable, so a view_pager element of another
      // class fails with ClassCastException here rather than a null check.
      ViewPagerNonSwipeAble viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven children are confirmed non-null before construction; the root cast to CardView
      // is the last check that can fail.
      return new DialogAnswerChooseExamBsBinding((CardView) rootView, appBar, btnClose,
          layoutContainer, pbUpdateData, tabLayout, tvTitle, viewPager);
    }
    // id was set just before the lookup that broke out, so this resolves the name of exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
