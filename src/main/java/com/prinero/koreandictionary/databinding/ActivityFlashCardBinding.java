/*
 * Gives typed access to the views of the activity_flash_card layout, so callers use fields instead
 * of looking views up by id. An instance is built either by an inflate method, which inflates the
 * layout and passes its root to bind, or by calling bind directly on a view already inflated from
 * this layout. bind resolves every field in a fixed order and then either returns a complete
 * instance or throws. The only state is the set of final fields, assigned once in the private
 * constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;

/**
 * Every public field is non-null once an instance exists, because bind calls the constructor only
 * after each lookup has succeeded.
 */
public final class ActivityFlashCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAutoNext;

  @NonNull
  public final ImageView btnAutoSpeak;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnResult;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final MaterialButton btnUntanned;

  /**
   * Holds the binding object of an included layout rather than a View. Its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutAdsBannerBinding idLayoutAdsBanner;

  @NonNull
  public final Guideline line;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView timeLine;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView txtNumberLeft;

  @NonNull
  public final TextView txtNumberRight;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances can only come from bind, which checks every argument before passing it
   * here.
   */
  private ActivityFlashCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAutoNext, @NonNull ImageView btnAutoSpeak, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnResult, @NonNull ImageView btnSpeak,
      @NonNull MaterialButton btnUntanned, @NonNull LayoutAdsBannerBinding idLayoutAdsBanner,
      @NonNull Guideline line, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView timeLine, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView txtNumberLeft, @NonNull TextView txtNumberRight,
      @NonNull TextView txtTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnAutoNext = btnAutoNext;
    this.btnAutoSpeak = btnAutoSpeak;
    this.btnBack = btnBack;
    this.btnResult = btnResult;
    this.btnSpeak = btnSpeak;
    this.btnUntanned = btnUntanned;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.line = line;
    this.progressBar = progressBar;
    this.timeLine = timeLine;
    this.toolbarLayout = toolbarLayout;
    this.txtNumberLeft = txtNumberLeft;
    this.txtNumberRight = txtNumberRight;
    this.txtTitle = txtTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. Attaching is
    // done by hand below, which keeps the returned root as the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_flash_card, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, including one set as an activity's content. Each
   * id is searched under rootView, and the first failed search ends the process.
   */
  @NonNull
  public static ActivityFlashCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if both btnAutoNext and
      // viewPager2 were absent, only btnAutoNext would appear in the exception.
      id = R.id.btnAutoNext;
      ImageView btnAutoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoNext == null) {
        break missingId;
      }

      id = R.id.btnAutoSpeak;
      ImageView btnAutoSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSpeak == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnResult;
      MaterialButton btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnUntanned;
      MaterialButton btnUntanned = ViewBindings.findChildViewById(rootView, id);
      if (btnUntanned == null) {
        break missingId;
      }

      id = R.id.idLayoutAdsBanner;
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the remaining lookups run, so that
      // binding's own checks happen at this point in the sequence.
      LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeLine;
      TextView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtNumberLeft;
      TextView txtNumberLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberLeft == null) {
        break missingId;
      }

      id = R.id.txtNumberRight;
      TextView txtNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberRight == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // id was found.
      return new ActivityFlashCardBinding((ConstraintLayout) rootView, btnAutoNext, btnAutoSpeak,
          btnBack, btnResult, btnSpeak, btnUntanned, binding_idLayoutAdsBanner, line, progressBar,
          timeLine, toolbarLayout, txtNumberLeft, txtNumberRight, txtTitle, viewPager2);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full name, of the form package:id/entry, so the message names the resource instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
