/*
 * Binds item_choose_language_camera, a LinearLayout root holding an ImageView imgState and a
 * TextView txtNameLanguage. Both inflate variants end in bind, which looks up imgState before
 * txtNameLanguage, stops and reports the resource name of the first one absent, and otherwise
 * builds the binding from the cast root and the two views.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemChooseLanguageCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final TextView txtNameLanguage;

  private ItemChooseLanguageCameraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgState, @NonNull TextView txtNameLanguage) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.txtNameLanguage = txtNameLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseLanguageCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseLanguageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated LinearLayout; attaching, if wanted, is
    // done by addView so bind gets that view rather than the parent.
    View root = inflater.inflate(R.layout.item_choose_language_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseLanguageCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A missing txtNameLanguage leaves id set to R.id.txtNameLanguage when control breaks to the
    // throw below.
    missingId: {
      id = R.id.imgState;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.txtNameLanguage;
      TextView txtNameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtNameLanguage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ItemChooseLanguageCameraBinding((LinearLayout) rootView, imgState,
          txtNameLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
