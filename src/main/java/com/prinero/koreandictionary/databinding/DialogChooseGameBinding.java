/*
 * Wraps a view tree built from R.layout.dialog_choose_game and exposes its CardView root, three
 * MaterialButtons and a title TextView as final fields. Both inflate overloads end in bind. bind
 * looks up each required child by id and stops at the first one that is absent. It calls the
 * private constructor only when all four children are found, so an instance never holds a null
 * view.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class DialogChooseGameBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to CardView, so the layout's top element must be a
   * CardView or bind throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnChooseWord;

  @NonNull
  public final MaterialButton btnDefinition;

  @NonNull
  public final MaterialButton btnSpeaking;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseGameBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnChooseWord, @NonNull MaterialButton btnDefinition,
      @NonNull MaterialButton btnSpeaking, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChooseWord = btnChooseWord;
    this.btnDefinition = btnDefinition;
    this.btnSpeaking = btnSpeaking;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // left detached; the caller must attach it to a dialog or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false: parent only supplies layout params here, and the
    // addView below does the attaching. A caller passing true must therefore also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseGameBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the child that was not found. Lookups
    // run in field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.btn_choose_word;
      MaterialButton btnChooseWord = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseWord == null) {
        break missingId;
      }

      id = R.id.btn_definition;
      MaterialButton btnDefinition = ViewBindings.findChildViewById(rootView, id);
      if (btnDefinition == null) {
        break missingId;
      }

      id = R.id.btn_speaking;
      MaterialButton btnSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaking == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChooseGameBinding((CardView) rootView, btnChooseWord, btnDefinition,
          btnSpeaking, tvTitle);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message; for example, a layout lacking btn_definition fails here after btn_choose_word was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
