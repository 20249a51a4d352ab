/*
 * Binds the item_list_courses layout, a LinearLayout root with a LinearProgressIndicator and two
 * TextViews. inflate builds the tree and passes it to bind, which looks up progressBar, txt_corect
 * and txtName in that order. The binding is created only when all three exist; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

public final class ItemListCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Looked up under R.id.txt_corect, whose spelling differs from the field name.
   */
  @NonNull
  public final TextView txtCorect;

  @NonNull
  public final TextView txtName;

  private ItemListCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView txtCorect,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtCorect = txtCorect;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_list_courses, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCoursesBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported by resource name.
    int id;
    // Example: if txtName is absent, the first two lookups succeed, id ends as R.id.txtName, and
    // the message names it.
    missingId: {
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_corect;
      TextView txtCorect = ViewBindings.findChildViewById(rootView, id);
      if (txtCorect == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemListCoursesBinding((LinearLayout) rootView, progressBar, txtCorect, txtName);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
