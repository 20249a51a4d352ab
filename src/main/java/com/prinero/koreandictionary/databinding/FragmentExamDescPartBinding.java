/*
 * Binds the exam description layout. The views are either inflated here or taken from an existing
 * tree, and bind then finds each of the seven required children by id and passes them to the
 * private constructor along with the root. Any missing child aborts bind with an exception naming
 * it, so a returned binding always has all its fields set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentExamDescPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final ImageView ivKindPractice;

  @NonNull
  public final LinearLayout linearDes;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final View viewLine;

  private FragmentExamDescPartBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnStart,
      @NonNull ImageView ivKindPractice, @NonNull LinearLayout linearDes, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivKindPractice = ivKindPractice;
    this.linearDes = linearDes;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamDescPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamDescPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is done separately
    // below, so the returned view is always the new root.
    View root = inflater.inflate(R.layout.fragment_exam_desc_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so for a tree missing both tv_title and view_line, only tv_title
   * is reported. viewLine is typed as plain View, so any view class with that id is accepted,
   * while the others must match their declared classes.
   */
  @NonNull
  public static FragmentExamDescPartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_kind_practice;
      ImageView ivKindPractice = ViewBindings.findChildViewById(rootView, id);
      if (ivKindPractice == null) {
        break missingId;
      }

      id = R.id.linear_des;
      LinearLayout linearDes = ViewBindings.findChildViewById(rootView, id);
      if (linearDes == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only now, after all seven children were found; a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-id error.
      return new FragmentExamDescPartBinding((RelativeLayout) rootView, btnStart, ivKindPractice,
          linearDes, tvStart, tvTitle, tvTitle2, viewLine);
    }
    // id still holds the value set just before the failing lookup, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
