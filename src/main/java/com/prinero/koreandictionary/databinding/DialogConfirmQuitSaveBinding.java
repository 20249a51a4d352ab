/*
 * Binds R.layout.dialog_confirm_quit_save to a CardView root holding five TextViews, three of them
 * named as buttons, and an ImageView. inflate creates the tree and defers to bind. bind resolves
 * the six ids in order and throws on the first missing one; otherwise it wraps all the views in a
 * new instance.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogConfirmQuitSaveBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to CardView, so a different root type makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The three button fields are typed as TextView, so the views under btn_cancel, btn_quit and
   * btn_save must be TextViews or subclasses of TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogConfirmQuitSaveBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnQuit, @NonNull TextView btnSave, @NonNull ImageView ivTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnQuit = btnQuit;
    this.btnSave = btnSave;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmQuitSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without parent layout params and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmQuitSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below instead, so parent only supplies layout params.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_quit_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmQuitSaveBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; the break leaves it set to the first id whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and only then is the root cast to CardView.
      return new DialogConfirmQuitSaveBinding((CardView) rootView, btnCancel, btnQuit, btnSave,
          ivTitle, tvContent, tvTitle);
    }
    // For example, a layout without iv_title passes the three button lookups and then fails here
    // with iv_title's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
