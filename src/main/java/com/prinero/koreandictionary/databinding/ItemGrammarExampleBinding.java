/*
 * Binds the item_grammar_example layout, a LinearLayout root with two RelativeLayouts and four
 * TextViews, to typed fields. Both inflate overloads inflate the layout and then call bind. bind
 * checks the six children in a fixed order and builds the instance only when all six exist. A
 * missing child ends bind with a NullPointerException naming that child's resource. The instance
 * holds nothing but these view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemGrammarExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlExplain;

  @NonNull
  public final RelativeLayout rlMean;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvPlus;

  private ItemGrammarExampleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlExplain, @NonNull RelativeLayout rlMean, @NonNull TextView tvArrow,
      @NonNull TextView tvExplain, @NonNull TextView tvMean, @NonNull TextView tvPlus) {
    this.rootView = rootView;
    this.rlExplain = rlExplain;
    this.rlMean = rlMean;
    this.tvArrow = tvArrow;
    this.tvExplain = tvExplain;
    this.tvMean = tvMean;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from the parent
    // without attaching it. The explicit addView below attaches it and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grammar_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarExampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run rl_explain, rl_mean, tv_arrow, tv_explain, tv_mean and tv_plus. For example, if
    // tv_arrow is absent, the method breaks with id set to tv_arrow and never looks for the last
    // three.
    missingId: {
      id = R.id.rl_explain;
      RelativeLayout rlExplain = ViewBindings.findChildViewById(rootView, id);
      if (rlExplain == null) {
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

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all lookups succeed, so a different root type
      // throws ClassCastException at this point.
      return new ItemGrammarExampleBinding((LinearLayout) rootView, rlExplain, rlMean, tvArrow,
          tvExplain, tvMean, tvPlus);
    }
    // The resource name of the failed id goes into the exception message, so the error shows the
    // full name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
