/*
 * Binds the item_word_label layout, a RelativeLayout holding four AppCompatImageViews, an
 * AppCompatTextView, two TextViews and a plain View. The inflate overloads create the layout and
 * pass its root to bind. bind finds all eight children by ID, in the order the constructor takes
 * them. It either returns a binding with every field non-null or throws naming the first ID that
 * was absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemWordLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddToNotebookDt;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivSpeakDt;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final AppCompatTextView tvWordDt;

  @NonNull
  public final TextView txtNoteWord;

  @NonNull
  public final TextView txtTopk;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this, after confirming each argument was found, so every public field is
   * non-null for the life of the binding.
   */
  private ItemWordLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAddToNotebookDt, @NonNull AppCompatImageView ivReplay,
      @NonNull AppCompatImageView ivSpeakDt, @NonNull AppCompatImageView ivWarning,
      @NonNull AppCompatTextView tvWordDt, @NonNull TextView txtNoteWord,
      @NonNull TextView txtTopk, @NonNull View view1) {
    this.rootView = rootView;
    this.ivAddToNotebookDt = ivAddToNotebookDt;
    this.ivReplay = ivReplay;
    this.ivSpeakDt = ivSpeakDt;
    this.ivWarning = ivWarning;
    this.tvWordDt = tvWordDt;
    this.txtNoteWord = txtNoteWord;
    this.txtTopk = txtTopk;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for root without attaching it; attachment happens only on
    // request through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A break anywhere in this block skips the return and falls through to the exception. Because
    // id is assigned just before each lookup, it always holds the ID of the view that was missing.
    // For example, a layout without iv_warning reports iv_warning after the first three lookups
    // succeed.
    missingId: {
      id = R.id.iv_add_to_notebook_dt;
      AppCompatImageView ivAddToNotebookDt = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToNotebookDt == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      AppCompatImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_speak_dt;
      AppCompatImageView ivSpeakDt = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakDt == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_word_dt;
      AppCompatTextView tvWordDt = ViewBindings.findChildViewById(rootView, id);
      if (tvWordDt == null) {
        break missingId;
      }

      id = R.id.txtNoteWord;
      TextView txtNoteWord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteWord == null) {
        break missingId;
      }

      id = R.id.txtTopk;
      TextView txtTopk = ViewBindings.findChildViewById(rootView, id);
      if (txtTopk == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is fetched as a plain View, so a view of any type with this ID satisfies the lookup.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemWordLabelBinding((RelativeLayout) rootView, ivAddToNotebookDt, ivReplay,
          ivSpeakDt, ivWarning, tvWordDt, txtNoteWord, txtTopk, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
