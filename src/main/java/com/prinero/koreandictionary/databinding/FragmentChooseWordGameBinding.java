/*
 * Binds the fragment_choose_word_game layout to typed fields: both inflate overloads build the
 * view tree and pass its root to bind, which looks up the start card, the list and the title.
 * Callers either inflate here or hand an already inflated root to bind. Either way, each public
 * field is set once in the constructor and never changes.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentChooseWordGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView tvTitle;

  private FragmentChooseWordGameBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnStart,
      @NonNull RecyclerView rv1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.rv1 = rv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseWordGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseWordGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach set to false so the inflater can build fitting layout params
    // from it, and attaching is then done by hand. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_choose_word_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseWordGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.rv_1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new FragmentChooseWordGameBinding((RelativeLayout) rootView, btnStart, rv1, tvTitle);
    }
    // id still holds the failed lookup. For example, a root that has btn_start but lacks rv_1 gets
    // a message naming rv_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
