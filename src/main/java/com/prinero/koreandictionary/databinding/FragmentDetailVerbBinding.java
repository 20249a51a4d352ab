/*
 * Binds the fragment_detail_verb layout to typed fields: a close icon, a "more" text button, two
 * inner layouts, a verb list and two text views. Both inflate overloads build the tree and pass
 * its root to bind. bind fetches seven views by id in a fixed order and throws on the first one
 * missing. On success it returns an immutable binding whose getRoot is the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentDetailVerbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A TextView used through this field as a button; only TextView members are available on it.
   */
  @NonNull
  public final TextView btnMore;

  /**
   * Named by its view id, which matches the view type rather than a role.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RecyclerView rcvVerb;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txtMeanVerb;

  @NonNull
  public final TextView txtTitleVerb;

  private FragmentDetailVerbBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnMore, @NonNull LinearLayout linear, @NonNull RecyclerView rcvVerb,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView txtMeanVerb,
      @NonNull TextView txtTitleVerb) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.linear = linear;
    this.rcvVerb = rcvVerb;
    this.relativeLayout = relativeLayout;
    this.txtMeanVerb = txtMeanVerb;
    this.txtTitleVerb = txtTitleVerb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailVerbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailVerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent then adds the root manually, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_verb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailVerbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters only for the error: the earliest missing id in this sequence is the one
    // reported.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.rcvVerb;
      RecyclerView rcvVerb = ViewBindings.findChildViewById(rootView, id);
      if (rcvVerb == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // Fetched under a RelativeLayout type, so the view with this id must be one for the field to
      // hold it.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txt_mean_verb;
      TextView txtMeanVerb = ViewBindings.findChildViewById(rootView, id);
      if (txtMeanVerb == null) {
        break missingId;
      }

      id = R.id.txt_title_verb;
      TextView txtTitleVerb = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleVerb == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentDetailVerbBinding((ConstraintLayout) rootView, btnClose, btnMore, linear,
          rcvVerb, relativeLayout, txtMeanVerb, txtTitleVerb);
    }
    // id still holds the failed lookup. For example, a root lacking txt_mean_verb reports that
    // name, and txt_title_verb is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
