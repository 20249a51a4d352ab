/*
 * Gives typed access to the single RecyclerView of fragment_answer_list_exam. inflate builds the
 * FrameLayout tree, bind finds rvAnswer by id and stores it with the root, and getRoot returns
 * that root for the fragment to show.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * Typed references to the views of fragment_answer_list_exam. The fragment sets the layout manager
 * of rvAnswer itself.
 */
public final class FragmentAnswerListExamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAnswer;

  private FragmentAnswerListExamBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvAnswer) {
    this.rootView = rootView;
    this.rvAnswer = rvAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerListExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerListExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added by hand when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_answer_list_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerListExamBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw below, naming rvAnswer's resource. A found list is
    // returned with the root cast to FrameLayout, which assumes the layout's root is one.
    missingId: {
      id = R.id.rvAnswer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      return new FragmentAnswerListExamBinding((FrameLayout) rootView, rvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
