/*
 * Binds the fragment_survey layout: a title, an image, a start card and a radio group of eight
 * answer buttons inside a scroll view, under a ConstraintLayout root. Both inflate overloads end
 * in bind, which looks up all thirteen children by ID one after another and builds the object only
 * when each is found. When one is missing, bind stops at that lookup and throws a
 * NullPointerException whose message names that ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentSurveyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it for use as the
   * fragment's view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView, not a Button, so any click handling goes through the card's own listener.
   */
  @NonNull
  public final CardView btnStart;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds the radio buttons below; its checked ID tells which of them is selected, since checking
   * one button in a RadioGroup unchecks the others.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Each radio button is also exposed directly, so callers can check or read one without going
   * through radioGroup.
   */
  @NonNull
  public final AppCompatRadioButton rdFacebook;

  @NonNull
  public final AppCompatRadioButton rdFriend;

  @NonNull
  public final AppCompatRadioButton rdGoogle;

  @NonNull
  public final AppCompatRadioButton rdIdol;

  @NonNull
  public final AppCompatRadioButton rdMxh;

  @NonNull
  public final AppCompatRadioButton rdStore;

  @NonNull
  public final AppCompatRadioButton rdTiktok;

  @NonNull
  public final AppCompatRadioButton rdYoutube;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances exist only through bind, which calls this after every lookup succeeded.
   */
  private FragmentSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnStart,
      @NonNull ImageView imageView2, @NonNull NestedScrollView nestedScrollView,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rdFacebook,
      @NonNull AppCompatRadioButton rdFriend, @NonNull AppCompatRadioButton rdGoogle,
      @NonNull AppCompatRadioButton rdIdol, @NonNull AppCompatRadioButton rdMxh,
      @NonNull AppCompatRadioButton rdStore, @NonNull AppCompatRadioButton rdTiktok,
      @NonNull AppCompatRadioButton rdYoutube, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imageView2 = imageView2;
    this.nestedScrollView = nestedScrollView;
    this.radioGroup = radioGroup;
    this.rdFacebook = rdFacebook;
    this.rdFriend = rdFriend;
    this.rdGoogle = rdGoogle;
    this.rdIdol = rdIdol;
    this.rdMxh = rdMxh;
    this.rdStore = rdStore;
    this.rdTiktok = rdTiktok;
    this.rdYoutube = rdYoutube;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root rather than the parent; the parent
    // still decides the root's layout params type.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    // When this is true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Lookups follow field order; with several views missing, only the first in this order is
    // named.
    missingId: {
      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // findChildViewById searches all descendants of the root, so buttons nested in radioGroup
      // and nestedScrollView are still found from rootView.
      id = R.id.rd_facebook;
      AppCompatRadioButton rdFacebook = ViewBindings.findChildViewById(rootView, id);
      if (rdFacebook == null) {
        break missingId;
      }

      id = R.id.rd_friend;
      AppCompatRadioButton rdFriend = ViewBindings.findChildViewById(rootView, id);
      if (rdFriend == null) {
        break missingId;
      }

      id = R.id.rd_google;
      AppCompatRadioButton rdGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rdGoogle == null) {
        break missingId;
      }

      id = R.id.rd_idol;
      AppCompatRadioButton rdIdol = ViewBindings.findChildViewById(rootView, id);
      if (rdIdol == null) {
        break missingId;
      }

      id = R.id.rd_mxh;
      AppCompatRadioButton rdMxh = ViewBindings.findChildViewById(rootView, id);
      if (rdMxh == null) {
        break missingId;
      }

      id = R.id.rd_store;
      AppCompatRadioButton rdStore = ViewBindings.findChildViewById(rootView, id);
      if (rdStore == null) {
        break missingId;
      }

      id = R.id.rd_tiktok;
      AppCompatRadioButton rdTiktok = ViewBindings.findChildViewById(rootView, id);
      if (rdTiktok == null) {
        break missingId;
      }

      id = R.id.rd_youtube;
      AppCompatRadioButton rdYoutube = ViewBindings.findChildViewById(rootView, id);
      if (rdYoutube == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null.
      return new FragmentSurveyBinding((ConstraintLayout) rootView, btnStart, imageView2,
          nestedScrollView, radioGroup, rdFacebook, rdFriend, rdGoogle, rdIdol, rdMxh, rdStore,
          rdTiktok, rdYoutube, tvTitle);
    }
    // Example: if rd_tiktok is absent but every earlier ID is found, id equals R.id.rd_tiktok at
    // the break and the message ends with the package:id/rd_tiktok resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
