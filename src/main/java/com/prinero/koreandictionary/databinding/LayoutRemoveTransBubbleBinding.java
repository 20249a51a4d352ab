/*
 * Binds the remove-bubble layout, whose RelativeLayout root holds an image looked up by id. bind
 * finds that single child, throws naming its id if it is absent, and otherwise builds the binding;
 * both inflate overloads route through bind.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class LayoutRemoveTransBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView removeImg;

  /**
   * Not a separate child: bind fills it with the root itself, so it and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout removeRelativelayout;

  private LayoutRemoveTransBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView removeImg, @NonNull RelativeLayout removeRelativelayout) {
    this.rootView = rootView;
    this.removeImg = removeImg;
    this.removeRelativelayout = removeRelativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveTransBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveTransBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so a true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_remove_trans_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveTransBubbleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.remove_img;
      ImageView removeImg = ViewBindings.findChildViewById(rootView, id);
      if (removeImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs after the
      // image lookup, so a missing image is reported first.
      RelativeLayout removeRelativelayout = (RelativeLayout) rootView;

      return new LayoutRemoveTransBubbleBinding((RelativeLayout) rootView, removeImg,
          removeRelativelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
