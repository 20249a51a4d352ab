/*
 * Binds the fragment_ko_char layout to its ConstraintLayout root plus an AppCompatImageView, a
 * ProgressBar, a RecyclerView and a TextView. Callers either inflate a fresh tree, which is then
 * passed to bind, or bind an existing one. bind resolves every child by id and throws before
 * construction if any is absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentKoCharBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvExample;

  @NonNull
  public final TextView txtNoResultSearch;

  private FragmentKoCharBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPlaceHolder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvExample, @NonNull TextView txtNoResultSearch) {
    this.rootView = rootView;
    this.imgPlaceHolder = imgPlaceHolder;
    this.progressBar = progressBar;
    this.rcvExample = rcvExample;
    this.txtNoResultSearch = txtNoResultSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKoCharBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKoCharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so this returns the fragment_ko_char root; returning the parent instead
    // would defeat the cast and lookups in bind.
    View root = inflater.inflate(R.layout.fragment_ko_char, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKoCharBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it pointing at the missing view.
    // imgPlaceHolder is checked first and txtNoResultSearch last.
    missingId: {
      id = R.id.imgPlaceHolder;
      AppCompatImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvExample;
      RecyclerView rcvExample = ViewBindings.findChildViewById(rootView, id);
      if (rcvExample == null) {
        break missingId;
      }

      id = R.id.txtNoResultSearch;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      // Every reference is non-null here. The root cast assumes a ConstraintLayout root element.
      return new FragmentKoCharBinding((ConstraintLayout) rootView, imgPlaceHolder, progressBar,
          rcvExample, txtNoResultSearch);
    }
    // Uses the id's full resource name, such as package:id/rcvExample, so the failure names the
    // view rather than giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
