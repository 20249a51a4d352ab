/*
 * Binds the dialog_no_internet layout to typed view fields. The two-argument inflate builds the
 * view tree and passes its root to bind, which finds the close image, retry button, header image
 * and message text by ID and throws as soon as one is absent. Callers set listeners and text
 * through the public fields and use getRoot as the dialog's content view.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogNoInternetBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns it typed as the
   * layout's ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imvHeader;

  @NonNull
  public final TextView txtMessage;

  private DialogNoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnRetry, @NonNull ImageView imvHeader, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.imvHeader = imvHeader;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that fit it, but attaching is
    // left false so that inflate returns the new root instead of the parent; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imvHeader;
      ImageView imvHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvHeader == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast needs the layout's root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new DialogNoInternetBinding((ConstraintLayout) rootView, btnClose, btnRetry, imvHeader,
          txtMessage);
    }
    // Any break lands here with id still set to the view that was not found; for example, a
    // missing retry button puts btnRetry's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
