/*
 * Binds item_kind_answer_exam, a FrameLayout root holding one TextView that is found under
 * R.id.tv_kind and exposed as tvKind. inflate passes the new tree to bind, which throws a
 * NullPointerException naming the resource if that child is absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemKindAnswerExamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvKind;

  private ItemKindAnswerExamBinding(@NonNull FrameLayout rootView, @NonNull TextView tvKind) {
    this.rootView = rootView;
    this.tvKind = tvKind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKindAnswerExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKindAnswerExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is decided by the check below.
    View root = inflater.inflate(R.layout.item_kind_answer_exam, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKindAnswerExamBinding bind(@NonNull View rootView) {
    // The child view is required; a missing ID is reported by resource name.
    int id;
    // With a single lookup, a failure always leaves id equal to R.id.tv_kind, so the error names
    // that ID.
    missingId: {
      id = R.id.tv_kind;
      TextView tvKind = ViewBindings.findChildViewById(rootView, id);
      if (tvKind == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemKindAnswerExamBinding((FrameLayout) rootView, tvKind);
    }
    // Gives the readable resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
