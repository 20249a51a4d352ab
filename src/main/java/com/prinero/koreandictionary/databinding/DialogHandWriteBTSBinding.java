/*
 * Binds the layout R.layout.dialog_hand_write_b_t_s: a ConstraintLayout root holding a custom
 * HandWriteCanvasView, three ImageButtons, two ImageViews, a LinearLayout and a RecyclerView. Both
 * inflate overloads create the tree and pass it to bind. bind takes the root and then looks up
 * eight required children in a fixed order, calling the private constructor only once all are
 * found. bsHandwrite is not looked up at all; it is the root itself, so it and getRoot() return
 * the same object.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.HandWriteCanvasView;

public final class DialogHandWriteBTSBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout bsHandwrite;

  @NonNull
  public final ImageButton btnActionSearch;

  @NonNull
  public final ImageView btnBackspace;

  @NonNull
  public final ImageButton btnClearPath;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageButton btnUndoPath;

  @NonNull
  public final HandWriteCanvasView canvasView;

  @NonNull
  public final LinearLayout linearControl;

  @NonNull
  public final RecyclerView rcvWords;

  private DialogHandWriteBTSBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bsHandwrite, @NonNull ImageButton btnActionSearch,
      @NonNull ImageView btnBackspace, @NonNull ImageButton btnClearPath,
      @NonNull ImageView btnClose, @NonNull ImageButton btnUndoPath,
      @NonNull HandWriteCanvasView canvasView, @NonNull LinearLayout linearControl,
      @NonNull RecyclerView rcvWords) {
    this.rootView = rootView;
    this.bsHandwrite = bsHandwrite;
    this.btnActionSearch = btnActionSearch;
    this.btnBackspace = btnBackspace;
    this.btnClearPath = btnClearPath;
    this.btnClose = btnClose;
    this.btnUndoPath = btnUndoPath;
    this.canvasView = canvasView;
    this.linearControl = linearControl;
    this.rcvWords = rcvWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandWriteBTSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandWriteBTSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hand_write_b_t_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandWriteBTSBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so this step sets no id and cannot
      // trigger the missing-view error. A root of another type throws ClassCastException here,
      // before any child is checked.
      ConstraintLayout bsHandwrite = (ConstraintLayout) rootView;

      id = R.id.btnActionSearch;
      ImageButton btnActionSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSearch == null) {
        break missingId;
      }

      id = R.id.btnBackspace;
      ImageView btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.btnClearPath;
      ImageButton btnClearPath = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPath == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUndoPath;
      ImageButton btnUndoPath = ViewBindings.findChildViewById(rootView, id);
      if (btnUndoPath == null) {
        break missingId;
      }

      // The layout ID is canvas_view while the field is canvasView; the lookup uses the layout's
      // ID name.
      id = R.id.canvas_view;
      // The result is cast to HandWriteCanvasView on this assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      HandWriteCanvasView canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.linearControl;
      LinearLayout linearControl = ViewBindings.findChildViewById(rootView, id);
      if (linearControl == null) {
        break missingId;
      }

      id = R.id.rcvWords;
      RecyclerView rcvWords = ViewBindings.findChildViewById(rootView, id);
      if (rcvWords == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as bsHandwrite.
      return new DialogHandWriteBTSBinding((ConstraintLayout) rootView, bsHandwrite,
          btnActionSearch, btnBackspace, btnClearPath, btnClose, btnUndoPath, canvasView,
          linearControl, rcvWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
