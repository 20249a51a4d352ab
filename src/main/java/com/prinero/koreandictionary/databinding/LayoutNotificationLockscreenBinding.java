/*
 * Binds the lock-screen notification layout, a RelativeLayout root holding one ImageButton,
 * switchLockScr. Both inflate overloads produce R.layout.layout_notification_lockscreen and return
 * bind's result; bind can also wrap a tree inflated by other code, as long as the root is a
 * RelativeLayout and the button is among its descendants.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class LayoutNotificationLockscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton switchLockScr;

  private LayoutNotificationLockscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton switchLockScr) {
    this.rootView = rootView;
    this.switchLockScr = switchLockScr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root, equivalent to calling the three-argument overload with a null parent
   * and false.
   */
  @NonNull
  public static LayoutNotificationLockscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationLockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_lockscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationLockscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.switchLockScr;
      ImageButton switchLockScr = ViewBindings.findChildViewById(rootView, id);
      if (switchLockScr == null) {
        break missingId;
      }

      return new LayoutNotificationLockscreenBinding((RelativeLayout) rootView, switchLockScr);
    }
    // Only a break from the block above reaches here, with id set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
