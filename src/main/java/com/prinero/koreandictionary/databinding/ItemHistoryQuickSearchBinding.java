/*
 * Binds the item_history_quick_search layout, a ConstraintLayout root with three ImageView
 * children and one TextView. inflate creates the tree and hands it to bind, which resolves
 * btnSpeak, btnToNotebook, imvHeader and txtWord in that order. A binding is constructed only
 * after all four are found; otherwise bind throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemHistoryQuickSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, so only ImageView methods are available through this field.
   */
  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final ImageView btnToNotebook;

  @NonNull
  public final ImageView imvHeader;

  @NonNull
  public final TextView txtWord;

  private ItemHistoryQuickSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSpeak, @NonNull ImageView btnToNotebook, @NonNull ImageView imvHeader,
      @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.btnToNotebook = btnToNotebook;
    this.imvHeader = imvHeader;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryQuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryQuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the tree stays detached unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_history_quick_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryQuickSearchBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported by resource name.
    int id;
    // Example: if imvHeader is missing, btnSpeak and btnToNotebook resolve, id is set to
    // R.id.imvHeader, and the break leaves id at that value for the message; txtWord is not
    // checked.
    missingId: {
      id = R.id.btnSpeak;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnToNotebook;
      ImageView btnToNotebook = ViewBindings.findChildViewById(rootView, id);
      if (btnToNotebook == null) {
        break missingId;
      }

      id = R.id.imvHeader;
      ImageView imvHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvHeader == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHistoryQuickSearchBinding((ConstraintLayout) rootView, btnSpeak, btnToNotebook,
          imvHeader, txtWord);
    }
    // Looks up the name of the ID that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
