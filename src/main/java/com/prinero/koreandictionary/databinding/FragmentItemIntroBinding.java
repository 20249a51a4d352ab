/*
 * Binds the fragment_item_intro layout to its ConstraintLayout root and three children, an
 * ImageView and two TextViews, each resolved once by id in bind. inflate creates the tree and
 * delegates to bind, so both entry points share the same checks.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentItemIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvHeader;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private FragmentItemIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvHeader, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imvHeader = imvHeader;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens through addView, so
    // the returned root is the layout's own view.
    View root = inflater.inflate(R.layout.fragment_item_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemIntroBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block carries the failing id to the error path. The order imvHeader,
    // txtMessage, txtTitle decides which view is named when several are missing.
    missingId: {
      id = R.id.imvHeader;
      ImageView imvHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvHeader == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a ConstraintLayout; any other root type
      // raises ClassCastException.
      return new FragmentItemIntroBinding((ConstraintLayout) rootView, imvHeader, txtMessage,
          txtTitle);
    }
    // Builds the error message from the resource name, for example package:id/txtTitle, rather
    // than from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
