/*
 * Binds fragment_list_courses, whose root is a FrameLayout holding one required RecyclerView. The
 * static inflate methods create the view tree and pass it to bind. bind checks that the list
 * exists before constructing the binding.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * Binding for fragment_list_courses. The fragment never sets a layout manager on rcvListCourses, so
 * the layout must declare one.
 */
public final class FragmentListCoursesBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class. Changing the layout's root
   * element means changing this type, getRoot and the cast together.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvListCourses;

  private FragmentListCoursesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvListCourses) {
    this.rootView = rootView;
    this.rcvListCourses = rcvListCourses;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_courses, parent, false);
    // With a null parent and attachToParent true, addView throws NullPointerException, so callers
    // passing true must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListCoursesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcvListCourses;
      RecyclerView rcvListCourses = ViewBindings.findChildViewById(rootView, id);
      if (rcvListCourses == null) {
        break missingId;
      }

      return new FragmentListCoursesBinding((FrameLayout) rootView, rcvListCourses);
    }
    // Only reached through the break, so id is the list's id here. The thrown exception is a
    // NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
