/*
 * Binds the activity_topik layout, a FrameLayout root that holds a FragmentContainerView with id
 * nav_host_fragment. viewContainer is not looked up; it is the root itself, so it and getRoot
 * return the same object. Both inflate overloads end in bind, which throws NullPointerException
 * naming nav_host_fragment when that view is absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ActivityTopikBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child that bind searches for by id; its absence is the single failure case.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FrameLayout viewContainer;

  private ActivityTopikBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopikBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving a detached root with only the layout's own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_topik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopikBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The id name has underscores while the field is camelCase. Renaming the id in the layout
      // requires changing this R.id reference.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Cast only after the fragment container is found; it throws ClassCastException if the root
      // is not a FrameLayout.
      FrameLayout viewContainer = (FrameLayout) rootView;

      return new ActivityTopikBinding((FrameLayout) rootView, navHostFragment, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
