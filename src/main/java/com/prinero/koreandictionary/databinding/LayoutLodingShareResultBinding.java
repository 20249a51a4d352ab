/*
 * Binds the loading overlay layout, a RelativeLayout root with one ProgressBar. inflate builds
 * R.layout.layout_loding_share_result and passes it to bind, which finds pb_register by id; if it
 * is absent, the id is turned into its resource name and thrown as a NullPointerException message.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class LayoutLodingShareResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the id pb_register, whose spelling differs from the field name.
   */
  @NonNull
  public final ProgressBar pbRegister;

  private LayoutLodingShareResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbRegister) {
    this.rootView = rootView;
    this.pbRegister = pbRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLodingShareResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLodingShareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here so the call returns the layout root, which bind needs; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_loding_share_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLodingShareResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pb_register;
      ProgressBar pbRegister = ViewBindings.findChildViewById(rootView, id);
      if (pbRegister == null) {
        break missingId;
      }

      return new LayoutLodingShareResultBinding((RelativeLayout) rootView, pbRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
