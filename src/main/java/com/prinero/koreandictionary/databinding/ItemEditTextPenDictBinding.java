/*
 * Wraps the item_edit_text_pen_dict layout so callers reach its four child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * child by ID under the root and builds the object through the private constructor. getRoot
 * returns the ConstraintLayout root, which is what gets added to a list or container.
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

import com.prinero.koreandictionary.R;

public final class ItemEditTextPenDictBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final TextView txtFeedback;

  private ItemEditTextPenDictBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
      @NonNull ImageView btnSend, @NonNull EditText edtFeedback, @NonNull TextView txtFeedback) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.edtFeedback = edtFeedback;
    this.txtFeedback = txtFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTextPenDictBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to turn them into layout
    // params; use the three-argument overload when the view will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTextPenDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become parent-specific params, and
    // attaching stays false here and is done by hand below. A caller passing attachToParent true
    // must therefore also pass a parent.
    View root = inflater.inflate(R.layout.item_edit_text_pen_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTextPenDictBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the view that was not found. For example, if btnSend is absent, id is
    // R.id.btnSend when control reaches the throw.
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtFeedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.txtFeedback;
      TextView txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemEditTextPenDictBinding((ConstraintLayout) rootView, btnMore, btnSend,
          edtFeedback, txtFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
