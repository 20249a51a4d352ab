/*
 * Binds the item_grammar_content layout to typed fields: a LinearLayout root holding two dot
 * images, a RecyclerView, two RelativeLayouts and three TextViews. Both inflate overloads inflate
 * the layout and then call bind. bind resolves all eight children one after another in a fixed
 * order and builds the instance only if none is null. The first missing id stops the sequence and
 * is reported by resource name in a NullPointerException. The binding supplies the RecyclerView
 * reference but sets no adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemGrammarContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDotNote;

  @NonNull
  public final ImageView imgDotStruct;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final RelativeLayout rlNote;

  @NonNull
  public final RelativeLayout rlStruct;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvStruct;

  private ItemGrammarContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDotNote, @NonNull ImageView imgDotStruct,
      @NonNull RecyclerView rcvContent, @NonNull RelativeLayout rlNote,
      @NonNull RelativeLayout rlStruct, @NonNull TextView tvExample, @NonNull TextView tvNote,
      @NonNull TextView tvStruct) {
    this.rootView = rootView;
    this.imgDotNote = imgDotNote;
    this.imgDotStruct = imgDotStruct;
    this.rcvContent = rcvContent;
    this.rlNote = rlNote;
    this.rlStruct = rlStruct;
    this.tvExample = tvExample;
    this.tvNote = tvNote;
    this.tvStruct = tvStruct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params. Attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grammar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The eight lookups stop at the first null. For example, a layout with img_dot_note,
    // img_dot_struct and rcv_content but no rl_note breaks with id set to rl_note, and the later
    // ids are never checked.
    missingId: {
      id = R.id.img_dot_note;
      ImageView imgDotNote = ViewBindings.findChildViewById(rootView, id);
      if (imgDotNote == null) {
        break missingId;
      }

      id = R.id.img_dot_struct;
      ImageView imgDotStruct = ViewBindings.findChildViewById(rootView, id);
      if (imgDotStruct == null) {
        break missingId;
      }

      id = R.id.rcv_content;
      RecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = R.id.rl_note;
      RelativeLayout rlNote = ViewBindings.findChildViewById(rootView, id);
      if (rlNote == null) {
        break missingId;
      }

      id = R.id.rl_struct;
      RelativeLayout rlStruct = ViewBindings.findChildViewById(rootView, id);
      if (rlStruct == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_struct;
      TextView tvStruct = ViewBindings.findChildViewById(rootView, id);
      if (tvStruct == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, so a root of another type throws
      // ClassCastException even when all eight children are found.
      return new ItemGrammarContentBinding((LinearLayout) rootView, imgDotNote, imgDotStruct,
          rcvContent, rlNote, rlStruct, tvExample, tvNote, tvStruct);
    }
    // Only reachable after a break, so id is always the lookup that returned null, never a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
