/*
 * Binds the item_forum_notification layout and exposes a CircleImageView avatar and one text view
 * from a ConstraintLayout root. Callers inflate a copy, optionally attaching it to a parent, or
 * bind an existing root. Both routes go through bind, which finds the two children by ID and
 * throws a NullPointerException naming the first one missing.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemForumNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the hdodenhof CircleImageView, so the avatar gets that library's circular drawing
   * together with the ImageView setters it inherits.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView tvNotification;

  private ItemForumNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgAvatar, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root take params from it while the branch below
    // does the add. So parent must be present when attachToParent is true.
    View root = inflater.inflate(R.layout.item_forum_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // imgAvatar is looked up before tvNotification, so when both are absent the error names
    // imgAvatar.
    missingId: {
      id = R.id.imgAvatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemForumNotificationBinding((ConstraintLayout) rootView, imgAvatar,
          tvNotification);
    }
    // Turns the failing integer ID into its readable resource name. For example, a missing
    // tvNotification yields "com.prinero.koreandictionary:id/tvNotification".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
