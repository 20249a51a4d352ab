/*
 * Binds the dialog_translate_camera layout, whose root view is itself the RecyclerView, so bind
 * performs no child lookup at all. Inflation passes the root to bind, which casts it once and
 * stores the same object both as the root and as rcvChooseLanguage.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

public final class DialogTranslateCameraBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvChooseLanguage;

  private DialogTranslateCameraBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcvChooseLanguage) {
    this.rootView = rootView;
    this.rcvChooseLanguage = rcvChooseLanguage;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView; otherwise parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_translate_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateCameraBinding bind(@NonNull View rootView) {
    // With no child search there is no missing-id path, so a null root is the only case reported
    // here, as a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a RecyclerView; after it,
    // rcvChooseLanguage and rootView refer to the same object.
    RecyclerView rcvChooseLanguage = (RecyclerView) rootView;

    return new DialogTranslateCameraBinding((RecyclerView) rootView, rcvChooseLanguage);
  }
}
