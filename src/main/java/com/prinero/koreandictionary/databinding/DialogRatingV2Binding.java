/*
 * Binds the dialog_rating_v2 layout: a close image, a rating button, a feedback text field, a
 * ScaleRatingBar and a title text, all inside a ConstraintLayout root. Calling either inflate
 * overload ends in bind, which resolves the five IDs in a fixed order and stops at the first one
 * that is absent. A returned instance therefore holds all five views, and callers read the rating
 * and the feedback text through those fields.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogRatingV2Binding implements ViewBinding {
  /**
   * Private; getRoot returns it as the view to show.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnRating;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final TextView txtTitle;

  private DialogRatingV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnRating, @NonNull EditText edtFeedback,
      @NonNull ScaleRatingBar simpleRatingBar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRating = btnRating;
    this.edtFeedback = edtFeedback;
    this.simpleRatingBar = simpleRatingBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false while still passing parent gives the root correct layout params
    // but returns the root itself; if attachToParent is true, parent is dereferenced and must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_rating_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the code that throws; only a full
    // set of finds reaches the return inside it.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRating;
      MaterialButton btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.edtFeedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      // The view under simpleRatingBar must be a ScaleRatingBar from the rating bar library, or
      // this assignment throws ClassCastException.
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogRatingV2Binding((ConstraintLayout) rootView, btnClose, btnRating,
          edtFeedback, simpleRatingBar, txtTitle);
    }
    // If edtFeedback is missing, for example, btnClose and btnRating have passed and id names
    // edtFeedback; txtTitle is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
