/*
 * Gives typed access to the views of the activity_game layout, whose root is a RelativeLayout. An
 * inflate method produces the root and passes it to bind, which looks up each required child by
 * id, stops at the first one it cannot find, and otherwise builds an instance with final fields.
 * The root itself is not looked up but cast and reused.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentQuestion;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ProgressBar pbComplete;

  /**
   * This is the same object as rootView. bind casts the root rather than searching for it, so
   * getRoot and this field always return one view.
   */
  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentQuestion, @NonNull ImageView ivClose, @NonNull ImageView ivStop,
      @NonNull ProgressBar pbComplete, @NonNull RelativeLayout relativeParent,
      @NonNull TextView tvCurrent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentQuestion = fragmentQuestion;
    this.ivClose = ivClose;
    this.ivStop = ivStop;
    this.pbComplete = pbComplete;
    this.relativeParent = relativeParent;
    this.tvCurrent = tvCurrent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, and parent serves only for
    // layout params.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must come from activity_game. A root of any type other than RelativeLayout
   * fails at the cast below, and a child missing an id fails with the resource name.
   */
  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is named when several are absent: fragment_question is
      // named before the others.
      id = R.id.fragment_question;
      FrameLayout fragmentQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestion == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.pb_complete;
      ProgressBar pbComplete = ViewBindings.findChildViewById(rootView, id);
      if (pbComplete == null) {
        break missingId;
      }

      // No id search happens here, so this step cannot fail over a missing view; it can only throw
      // ClassCastException.
      RelativeLayout relativeParent = (RelativeLayout) rootView;

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGameBinding((RelativeLayout) rootView, fragmentQuestion, ivClose, ivStop,
          pbComplete, relativeParent, tvCurrent, tvTitle);
    }
    // Reached only by a break. getResourceName converts the id into a readable package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
