/*
 * Gives typed access to the explain-question layout. inflate builds it from
 * R.layout.fragment_explain_question, and bind checks the four required children. bind returns a
 * binding only when all four exist, and otherwise throws a NullPointerException with the first
 * missing id. The root must be a NestedScrollView, and frLayout is a FlowLayout from the com.nex3z
 * library.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentExplainQuestionBinding implements ViewBinding {

  /**
   * Returned by getRoot as a NestedScrollView; bind's cast throws ClassCastException for any other
   * root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlowLayout frLayout;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout rlFlow;

  @NonNull
  public final TextView tvExplain;

  private FragmentExplainQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull FlowLayout frLayout, @NonNull RelativeLayout relativeContent,
      @NonNull RelativeLayout rlFlow, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.frLayout = frLayout;
    this.relativeContent = relativeContent;
    this.rlFlow = rlFlow;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplainQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplainQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching, if asked, is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_explain_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplainQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    missingId:
    {
      // If fr_layout is absent, the break fires with id still equal to R.id.fr_layout. The
      // exception names that id, and the later three ids are never searched.
      id = R.id.fr_layout;
      FlowLayout frLayout = ViewBindings.findChildViewById(rootView, R.id.fr_layout);
      if (frLayout == null) {
        break missingId;
      }

      id = R.id.relative_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, R.id.relative_content);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.rl_flow;
      RelativeLayout rlFlow = ViewBindings.findChildViewById(rootView, R.id.rl_flow);
      if (rlFlow == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, R.id.tv_explain);
      if (tvExplain == null) {
        break missingId;
      }

      return new FragmentExplainQuestionBinding((NestedScrollView) rootView, frLayout,
          relativeContent, rlFlow, tvExplain);
    }
    // The resource name, not the raw int, goes into the message, so the failing id is readable in
    // a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
