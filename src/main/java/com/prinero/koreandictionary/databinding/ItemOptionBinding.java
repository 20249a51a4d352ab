/*
 * Gives typed access to the views of the item_option layout. inflate builds the view tree from
 * that layout and passes its root to bind. bind casts the root, finds each required child by id
 * and hands them all to the private constructor. If a child is missing, bind throws a
 * NullPointerException naming the absent resource, so an instance exists only when every field is
 * filled.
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

/**
 * Instances never change after construction, and btnHowToUser and the private rootView are the
 * same ConstraintLayout object.
 */
public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnHowToUser;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final TextView title;

  private ItemOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnHowToUser, @NonNull ImageView icon,
      @NonNull ImageView imgNotification, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnHowToUser = btnHowToUser;
    this.icon = icon;
    this.imgNotification = imgNotification;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // btnHowToUser is the root itself, cast here before any child lookup. A root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view message.
      ConstraintLayout btnHowToUser = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgNotification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemOptionBinding((ConstraintLayout) rootView, btnHowToUser, icon,
          imgNotification, title);
    }
    // For example, if icon is found but imgNotification is not, id still holds
    // R.id.imgNotification, so the message names that resource and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
