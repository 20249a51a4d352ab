/*
 * Binds the conversation tutorial layout, a LinearLayout root carrying images and text labels.
 * bind looks up six children by id, stops at the first one missing and throws with its resource
 * name, and otherwise returns a binding whose fields point into the inflated tree. The root itself
 * is exposed both through getRoot and as cvConversationTutorial. The inflate overloads inflate
 * without attaching and then call bind, so both paths share the same checks.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class LayoutTutorialConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appCompatTextView;

  /**
   * Holds the root view, not a child: bind assigns it from the cast root, so this field and
   * getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout cvConversationTutorial;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgLanguageTutor;

  @NonNull
  public final ImageView imgMicTutor;

  @NonNull
  public final TextView tvKeyboardTutor;

  @NonNull
  public final TextView tvLanguageTutor;

  @NonNull
  public final TextView tvMicTutor;

  private LayoutTutorialConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appCompatTextView, @NonNull LinearLayout cvConversationTutorial,
      @NonNull ImageView imageView4, @NonNull ImageView imgLanguageTutor,
      @NonNull ImageView imgMicTutor, @NonNull TextView tvKeyboardTutor,
      @NonNull TextView tvLanguageTutor, @NonNull TextView tvMicTutor) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.cvConversationTutorial = cvConversationTutorial;
    this.imageView4 = imageView4;
    this.imgLanguageTutor = imgLanguageTutor;
    this.imgMicTutor = imgMicTutor;
    this.tvKeyboardTutor = tvKeyboardTutor;
    this.tvLanguageTutor = tvLanguageTutor;
    this.tvMicTutor = tvMicTutor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial_conversation, parent, false);
    // Attaching needs a parent, so passing true with a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      // If several children are missing, this first lookup decides the message, because only the
      // first failure in this order is reported.
      TextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A wrong root type therefore throws
      // ClassCastException only when appCompatTextView is present, and before the five image and
      // text lookups below run.
      LinearLayout cvConversationTutorial = (LinearLayout) rootView;

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imgLanguageTutor;
      ImageView imgLanguageTutor = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguageTutor == null) {
        break missingId;
      }

      id = R.id.imgMicTutor;
      ImageView imgMicTutor = ViewBindings.findChildViewById(rootView, id);
      if (imgMicTutor == null) {
        break missingId;
      }

      id = R.id.tvKeyboardTutor;
      TextView tvKeyboardTutor = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardTutor == null) {
        break missingId;
      }

      id = R.id.tvLanguageTutor;
      TextView tvLanguageTutor = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTutor == null) {
        break missingId;
      }

      id = R.id.tvMicTutor;
      TextView tvMicTutor = ViewBindings.findChildViewById(rootView, id);
      if (tvMicTutor == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; both casts give the same object.
      return new LayoutTutorialConversationBinding((LinearLayout) rootView, appCompatTextView,
          cvConversationTutorial, imageView4, imgLanguageTutor, imgMicTutor, tvKeyboardTutor,
          tvLanguageTutor, tvMicTutor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
