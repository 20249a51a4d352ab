/*
 * Binds the item_grammar_learning layout to typed fields: a CardView root holding an
 * AppCompatImageView, a RecyclerView, a RelativeLayout and three TextViews. Both inflate overloads
 * inflate the layout and then call bind. bind looks up the six children one by one in a fixed
 * order, stops at the first that is absent and throws with its resource name. When all six are
 * present it casts the root and builds the instance. No adapter, listener or text is set here, so
 * wiring the RecyclerView and btnSave is left to the caller.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemGrammarLearningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final RecyclerView rcvExplainStructNote;

  @NonNull
  public final RelativeLayout rlMean;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvTitle;

  private ItemGrammarLearningBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnSave, @NonNull RecyclerView rcvExplainStructNote,
      @NonNull RelativeLayout rlMean, @NonNull TextView tvArrow, @NonNull TextView tvMean,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rcvExplainStructNote = rcvExplainStructNote;
    this.rlMean = rlMean;
    this.tvArrow = tvArrow;
    this.tvMean = tvMean;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a parent gives the root the parent's layout params without adding it. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grammar_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarLearningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run btn_save, rcv_explain_struct_note, rl_mean, tv_arrow, tv_mean and tv_title. For
    // example, when only tv_mean is absent, the first four succeed and the method breaks with id
    // set to tv_mean.
    missingId: {
      id = R.id.btn_save;
      AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rcv_explain_struct_note;
      RecyclerView rcvExplainStructNote = ViewBindings.findChildViewById(rootView, id);
      if (rcvExplainStructNote == null) {
        break missingId;
      }

      id = R.id.rl_mean;
      RelativeLayout rlMean = ViewBindings.findChildViewById(rootView, id);
      if (rlMean == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root, so any other root type throws ClassCastException once
      // the lookups have passed.
      return new ItemGrammarLearningBinding((CardView) rootView, btnSave, rcvExplainStructNote,
          rlMean, tvArrow, tvMean, tvTitle);
    }
    // id is the failed lookup at this point, and its full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
