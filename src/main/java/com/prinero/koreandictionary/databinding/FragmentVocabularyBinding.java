/*
 * Binds the fragment_vocabulary layout, holding four views directly and an included place-holder
 * section through its own PlaceHolderEmptyBinding. inflate builds the tree and calls bind. bind
 * looks up each required view by id in order and wraps the place-holder view in a nested binding.
 * It fails with the name of the first missing id. getRoot returns the ConstraintLayout root.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentVocabularyBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCloseNotification;

  @NonNull
  public final LinearLayoutCompat layoutNotiLearning;

  /**
   * Holds a nested binding built from the place_holder view, not the raw view.
   */
  @NonNull
  public final PlaceHolderEmptyBinding placeHolder;

  @NonNull
  public final RecyclerView rcvLearning;

  @NonNull
  public final TextView txtNotification;

  /**
   * Only bind constructs this, after every lookup has succeeded, so all fields are non-null.
   */
  private FragmentVocabularyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCloseNotification, @NonNull LinearLayoutCompat layoutNotiLearning,
      @NonNull PlaceHolderEmptyBinding placeHolder, @NonNull RecyclerView rcvLearning,
      @NonNull TextView txtNotification) {
    this.rootView = rootView;
    this.btnCloseNotification = btnCloseNotification;
    this.layoutNotiLearning = layoutNotiLearning;
    this.placeHolder = placeHolder;
    this.rcvLearning = rcvLearning;
    this.txtNotification = txtNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root. addView attaches it only on
    // request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabularyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the id of the first missing view. If
    // place_holder is absent, its nested binding is never built and rcvLearning and
    // txtNotification are never searched.
    missingId: {
      id = R.id.btnCloseNotification;
      TextView btnCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotification == null) {
        break missingId;
      }

      id = R.id.layoutNotiLearning;
      LinearLayoutCompat layoutNotiLearning = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotiLearning == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // Runs only after the null check, so PlaceHolderEmptyBinding.bind receives a found view. Any
      // exception it throws leaves this method before the later lookups.
      PlaceHolderEmptyBinding binding_placeHolder = PlaceHolderEmptyBinding.bind(placeHolder);

      id = R.id.rcvLearning;
      RecyclerView rcvLearning = ViewBindings.findChildViewById(rootView, id);
      if (rcvLearning == null) {
        break missingId;
      }

      id = R.id.txtNotification;
      TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNotification == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentVocabularyBinding((ConstraintLayout) rootView, btnCloseNotification,
          layoutNotiLearning, binding_placeHolder, rcvLearning, txtNotification);
    }
    // Names the missing view in the exception by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
