/*
 * Binds the dialog_translate_trans layout: a LinearLayout root holding a RecyclerView. Either
 * inflate overload builds the views and calls bind, which looks up the one child by id. Bind
 * constructs the object only when that child exists, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogTranslateTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvChooseLanguage;

  private DialogTranslateTransBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvChooseLanguage) {
    this.rootView = rootView;
    this.rcvChooseLanguage = rcvChooseLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params here; the addView below requires it non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_translate_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateTransBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, any failure always reports rcvChooseLanguage.
    missingId: {
      id = R.id.rcvChooseLanguage;
      RecyclerView rcvChooseLanguage = ViewBindings.findChildViewById(rootView, R.id.rcvChooseLanguage);
      if (rcvChooseLanguage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, which differs from the camera dialog, whose root is the
      // RecyclerView itself.
      return new DialogTranslateTransBinding((LinearLayout) rootView, rcvChooseLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
