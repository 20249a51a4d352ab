/*
 * Binds the item_grammar_explain layout, a LinearLayout root with a dot ImageView, a RecyclerView,
 * a RelativeLayout and a TextView, to typed fields. Both inflate overloads inflate the layout and
 * then call bind, which resolves the four children in a fixed order. bind builds the instance only
 * when all four are found and otherwise throws with the first absent id's resource name. The
 * RecyclerView is only referenced, so any adapter must be set by the caller.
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

public final class ItemGrammarExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final RecyclerView rcvExplain;

  @NonNull
  public final RelativeLayout rlExplain;

  @NonNull
  public final TextView tvExplain;

  private ItemGrammarExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDot,
      @NonNull RecyclerView rcvExplain, @NonNull RelativeLayout rlExplain,
      @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.rcvExplain = rcvExplain;
    this.rlExplain = rlExplain;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here. Attaching is done by the addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grammar_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarExplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checked in the order img_dot, rcv_explain, rl_explain, tv_explain. A layout lacking both
    // rcv_explain and tv_explain is reported as missing rcv_explain only.
    missingId: {
      id = R.id.img_dot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.rcv_explain;
      RecyclerView rcvExplain = ViewBindings.findChildViewById(rootView, id);
      if (rcvExplain == null) {
        break missingId;
      }

      id = R.id.rl_explain;
      RelativeLayout rlExplain = ViewBindings.findChildViewById(rootView, id);
      if (rlExplain == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all four
      // lookups succeed.
      return new ItemGrammarExplainBinding((LinearLayout) rootView, imgDot, rcvExplain, rlExplain,
          tvExplain);
    }
    // id names the lookup that returned null, and getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
