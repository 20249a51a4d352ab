/*
 * Binds item_collapsed_example, a LinearLayout root with a single bound TextView, tvCollapsed.
 * Whether the view comes from inflate or from the caller, bind resolves tvCollapsed by id, throws
 * a NullPointerException naming that id if it is absent, and otherwise wraps it with the cast
 * root.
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

import com.prinero.koreandictionary.R;

public final class ItemCollapsedExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCollapsed;

  private ItemCollapsedExampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCollapsed) {
    this.rootView = rootView;
    this.tvCollapsed = tvCollapsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollapsedExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapsedExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root, so bind receives it rather than the parent;
    // addView attaches it on request.
    View root = inflater.inflate(R.layout.item_collapsed_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapsedExampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out leaves id as R.id.tvCollapsed for the resource-name lookup below.
    missingId: {
      id = R.id.tvCollapsed;
      TextView tvCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsed == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemCollapsedExampleBinding((LinearLayout) rootView, tvCollapsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
