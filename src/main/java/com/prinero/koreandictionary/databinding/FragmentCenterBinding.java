/*
 * Gives typed access to fragment_center's root and its pager, either by inflating the layout or by
 * binding an existing view tree. Inflation always goes through bind, which throws a
 * NullPointerException naming the id when the pager is absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinero.koreandictionary.R;

/**
 * Binding for fragment_center. pager is a ViewPager2, since the banner adapter set on it is a
 * RecyclerView.Adapter.
 */
public final class FragmentCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  private FragmentCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, since LayoutInflater only builds
    // LayoutParams when it is given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout. The
      // pager itself was already checked for null.
      return new FragmentCenterBinding((ConstraintLayout) rootView, pager);
    }
    // getResourceName yields the qualified form package:id/name, so the message reads like Missing
    // required view with ID: followed by the package-qualified pager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
