/*
 * Binds the views of R.layout.dialog_chose_time_next_page: a CardView root, five
 * AppCompatRadioButtons and a title TextView. inflate builds the tree and hands it to bind. bind
 * looks up each child id in turn and throws on the first one that is absent; otherwise it builds
 * the binding through the private constructor, so every field is non-null.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogChoseTimeNextPageBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to CardView, so any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatRadioButton rd11s;

  @NonNull
  public final AppCompatRadioButton rd3s;

  @NonNull
  public final AppCompatRadioButton rd5s;

  @NonNull
  public final AppCompatRadioButton rd7s;

  @NonNull
  public final AppCompatRadioButton rd9s;

  @NonNull
  public final TextView tvTitle;

  private DialogChoseTimeNextPageBinding(@NonNull CardView rootView,
      @NonNull AppCompatRadioButton rd11s, @NonNull AppCompatRadioButton rd3s,
      @NonNull AppCompatRadioButton rd5s, @NonNull AppCompatRadioButton rd7s,
      @NonNull AppCompatRadioButton rd9s, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rd11s = rd11s;
    this.rd3s = rd3s;
    this.rd5s = rd5s;
    this.rd7s = rd7s;
    this.rd9s = rd9s;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoseTimeNextPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a dialog
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoseTimeNextPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches separately below, so parent only supplies layout
    // params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_chose_time_next_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoseTimeNextPageBinding bind(@NonNull View rootView) {
    // Lookups go rd_11s, rd_3s, rd_5s, rd_7s, rd_9s, then tv_title. If both rd_3s and tv_title
    // were absent, the error names rd_3s, because the block breaks at the first null.
    int id;
    missingId: {
      id = R.id.rd_11s;
      AppCompatRadioButton rd11s = ViewBindings.findChildViewById(rootView, id);
      if (rd11s == null) {
        break missingId;
      }

      id = R.id.rd_3s;
      AppCompatRadioButton rd3s = ViewBindings.findChildViewById(rootView, id);
      if (rd3s == null) {
        break missingId;
      }

      id = R.id.rd_5s;
      AppCompatRadioButton rd5s = ViewBindings.findChildViewById(rootView, id);
      if (rd5s == null) {
        break missingId;
      }

      id = R.id.rd_7s;
      AppCompatRadioButton rd7s = ViewBindings.findChildViewById(rootView, id);
      if (rd7s == null) {
        break missingId;
      }

      id = R.id.rd_9s;
      AppCompatRadioButton rd9s = ViewBindings.findChildViewById(rootView, id);
      if (rd9s == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is reached only after all six children are found; the radio buttons are passed in
      // the constructor's parameter order, 11s first.
      return new DialogChoseTimeNextPageBinding((CardView) rootView, rd11s, rd3s, rd5s, rd7s, rd9s,
          tvTitle);
    }
    // id still holds the value that failed, so getResourceName turns it into a readable name. A
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
