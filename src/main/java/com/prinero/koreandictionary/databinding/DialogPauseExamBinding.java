/*
 * Exposes the dialog_pause_exam layout, whose root is a CardView, as typed fields for a continue
 * text, a circular logo image and a content text. inflate creates the tree and hands it to bind,
 * which resolves each view by ID and throws if one is missing, so a returned instance always holds
 * all three. Each instance refers to the views of exactly one inflated tree.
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

import com.prinero.koreandictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogPauseExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final TextView tvContent;

  private DialogPauseExamBinding(@NonNull CardView rootView, @NonNull TextView btnContinue,
      @NonNull CircleImageView ivLogo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPauseExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPauseExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while the root is returned unattached so
    // that bind receives the dialog's own root; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_pause_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPauseExamBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // The lookup returns whatever type the variable asks for, so a view with this ID that is not
      // a CircleImageView fails with ClassCastException on this assignment.
      CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout's root must be a CardView for this cast to succeed.
      return new DialogPauseExamBinding((CardView) rootView, btnContinue, ivLogo, tvContent);
    }
    // If, say, tv_content is absent, the two earlier lookups have passed and id names tv_content
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
