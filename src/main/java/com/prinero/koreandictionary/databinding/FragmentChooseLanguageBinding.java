/*
 * Wraps the language-choice layout, turning two MaterialButtons, a background ImageView, a
 * RecyclerView and a title TextView into final fields of one object with a ConstraintLayout root.
 * By default inflate creates the view tree without attaching it and hands it to bind. bind looks
 * up the five ids in order and throws NullPointerException naming the first id not found, so a
 * returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

/**
 * Binding for fragment_choose_language. The fragment never sets a layout manager on rcvLanguage, so
 * the layout must declare one.
 */
public final class FragmentChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final TextView txtTitleLanguage;

  /**
   * Only bind calls this, and only after all five lookups have returned non-null views.
   */
  private FragmentChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnSkip,
      @NonNull ImageView imgBackground, @NonNull RecyclerView rcvLanguage,
      @NonNull TextView txtTitleLanguage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.imgBackground = imgBackground;
    this.rcvLanguage = rcvLanguage;
    this.txtTitleLanguage = txtTitleLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_choose_language, parent, false);
    // When true, the view is added after inflation and keeps the params built from parent by the
    // inflate call above, so the parent's layout rules apply to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path instead of five separate
    // throws.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // a root that is not a ViewGroup fails here at btnContinue, the first id.
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // btnContinue and btnSkip share a type, so ids swapped between them in the layout would
      // still bind without error, with each field wired to the other button.
      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }

      id = R.id.txtTitleLanguage;
      TextView txtTitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLanguage == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root type throws
      // ClassCastException after all five lookups have succeeded.
      return new FragmentChooseLanguageBinding((ConstraintLayout) rootView, btnContinue, btnSkip,
          imgBackground, rcvLanguage, txtTitleLanguage);
    }
    // Reached only by a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:id/name form, so the message identifies the missing
    // view directly from a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
