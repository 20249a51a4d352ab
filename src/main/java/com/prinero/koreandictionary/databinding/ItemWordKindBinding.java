/*
 * Holds typed references to the five views of the item_word_kind layout under a ConstraintLayout
 * root. Either inflate overload creates the layout and hands its root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all five exist. The first absent
 * view stops the search and produces an exception naming its resource.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordKindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLabel;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout lnKind;

  @NonNull
  public final TextView tvKind;

  @NonNull
  public final TextView tvSeeMore;

  private ItemWordKindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLabel,
      @NonNull ImageView ivSpeak, @NonNull LinearLayout lnKind, @NonNull TextView tvKind,
      @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.imgLabel = imgLabel;
    this.ivSpeak = ivSpeak;
    this.lnKind = lnKind;
    this.tvKind = tvKind;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater use parent to build layout params for
    // root; addView below attaches only when asked, and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_word_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordKindBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any break inside this labelled block jumps past the return to the error path, with id still
    // holding the ID that was not found. For example, if tv_kind is absent, the exception names
    // tv_kind even though the three views before it were found.
    missingId: {
      id = R.id.imgLabel;
      ImageView imgLabel = ViewBindings.findChildViewById(rootView, id);
      if (imgLabel == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.lnKind;
      LinearLayout lnKind = ViewBindings.findChildViewById(rootView, id);
      if (lnKind == null) {
        break missingId;
      }

      id = R.id.tv_kind;
      TextView tvKind = ViewBindings.findChildViewById(rootView, id);
      if (tvKind == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemWordKindBinding((ConstraintLayout) rootView, imgLabel, ivSpeak, lnKind,
          tvKind, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
