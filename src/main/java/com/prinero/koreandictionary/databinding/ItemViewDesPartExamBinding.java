/*
 * Holds typed references to the views of the item_view_des_part_exam layout: a LinearLayout root,
 * an inner LinearLayout, two TextViews and five plain Views. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * view straight to bind. bind looks up all eight child IDs in a fixed order and builds the holder
 * only when every one is found; otherwise it throws. After construction the references never
 * change, so callers read the public fields instead of searching the view tree again.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemViewDesPartExamBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type keeps the root typed as a
   * LinearLayout for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNamePart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLest2;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewRight2;

  /**
   * Private, so instances come only from bind, which has already checked each child reference for
   * null before calling it.
   */
  private ItemViewDesPartExamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNamePart, @NonNull TextView tvName, @NonNull TextView tvType,
      @NonNull View viewBottom, @NonNull View viewLeft, @NonNull View viewLest2,
      @NonNull View viewRight, @NonNull View viewRight2) {
    this.rootView = rootView;
    this.layoutNamePart = layoutNamePart;
    this.tvName = tvName;
    this.tvType = tvType;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewLest2 = viewLest2;
    this.viewRight = viewRight;
    this.viewRight2 = viewRight2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; without a parent the inflater has no parent to
   * build the root's layout params from, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemViewDesPartExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDesPartExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.item_view_des_part_exam, parent, false);
    // Attaching is done here by hand instead, so attachToParent true with a null parent fails with
    // a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDesPartExamBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.layout_name_part;
      LinearLayout layoutNamePart = ViewBindings.findChildViewById(rootView, id);
      // Each check stops at the first miss, so with tv_name and view_left both absent the error
      // names only tv_name, since it is looked up first.
      if (layoutNamePart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_lest_2;
      View viewLest2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLest2 == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_right_2;
      View viewRight2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRight2 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of any other type fails
      // here with a ClassCastException, after all children were found.
      return new ItemViewDesPartExamBinding((LinearLayout) rootView, layoutNamePart, tvName, tvType,
          viewBottom, viewLeft, viewLest2, viewRight, viewRight2);
    }
    // id still holds the ID from the failed lookup; getResourceName turns it into a
    // "package:id/entry" string, so a missing tv_type gives a message ending in id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
