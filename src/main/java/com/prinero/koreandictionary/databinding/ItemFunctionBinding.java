/*
 * Binds the item_function layout to typed fields: a MaterialCardView root, a SlantedTextView
 * banner, a RelativeLayout, an ImageView and a title TextView. Both inflate overloads inflate the
 * layout and then call bind, and bind can also be called directly on a view the caller already
 * holds. bind looks up each required child by id and builds the instance only when every one is
 * found. Otherwise it throws with the missing id's resource name. After construction an instance
 * holds nothing but these fixed view references.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;
import com.prinero.koreandictionary.R;

public final class ItemFunctionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SlantedTextView bannerHot;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final ImageView imgFunction;

  @NonNull
  public final TextView txtTitleFunction;

  private ItemFunctionBinding(@NonNull MaterialCardView rootView,
      @NonNull SlantedTextView bannerHot, @NonNull RelativeLayout btnLayout,
      @NonNull ImageView imgFunction, @NonNull TextView txtTitleFunction) {
    this.rootView = rootView;
    this.bannerHot = bannerHot;
    this.btnLayout = btnLayout;
    this.imgFunction = imgFunction;
    this.txtTitleFunction = txtTitleFunction;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so its layout_ attributes
    // have no effect until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent
    // but leaves attaching to the explicit addView below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bannerHot;
      SlantedTextView bannerHot = ViewBindings.findChildViewById(rootView, id);
      if (bannerHot == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.imgFunction;
      ImageView imgFunction = ViewBindings.findChildViewById(rootView, id);
      if (imgFunction == null) {
        break missingId;
      }

      id = R.id.txtTitleFunction;
      TextView txtTitleFunction = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFunction == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView, so bind on any other root type throws
      // ClassCastException even after all four lookups succeed.
      return new ItemFunctionBinding((MaterialCardView) rootView, bannerHot, btnLayout, imgFunction,
          txtTitleFunction);
    }
    // Reached only through a break, with id still set to the first lookup that failed. For
    // example, if bannerHot and btnLayout are found but imgFunction is not, the message names
    // imgFunction's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
