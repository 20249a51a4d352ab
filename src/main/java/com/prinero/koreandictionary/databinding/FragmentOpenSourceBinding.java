/*
 * Gives typed access to the fragment_open_source layout: a login card with its button, a list, a
 * progress bar, a placeholder image, two message texts, and an included banner layout wrapped in
 * its own binding. The inflate overloads build the view tree and pass its root to bind, which
 * looks up each required child in a fixed order, stops at the first one missing, and otherwise
 * constructs the holder. Every field is final and set only by the private constructor, so a
 * binding always refers to the one view tree it was bound against.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class FragmentOpenSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Nested binding for the included banner layout; the views inside it are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ItemBannerAdBinding idLayoutAdsBanner;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  @NonNull
  public final CardView layoutLogin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvOpenDict;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNoResultSearch;

  private FragmentOpenSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull ItemBannerAdBinding idLayoutAdsBanner,
      @NonNull AppCompatImageView imgPlaceHolder, @NonNull CardView layoutLogin,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvOpenDict,
      @NonNull TextView txtMessage, @NonNull TextView txtNoResultSearch) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.idLayoutAdsBanner = idLayoutAdsBanner;
    this.imgPlaceHolder = imgPlaceHolder;
    this.layoutLogin = layoutLogin;
    this.progressBar = progressBar;
    this.rcvOpenDict = rcvOpenDict;
    this.txtMessage = txtMessage;
    this.txtNoResultSearch = txtNoResultSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, so these apply only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, which bind and
    // its cast depend on; addView then does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenSourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing only the first, btnLogin
    // before txtNoResultSearch, is named in the exception.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Only the container of the included layout is found here; a missing container is reported
      // as idLayoutAdsBanner, before the nested bind runs.
      id = R.id.idLayoutAdsBanner;
      View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAdsBanner == null) {
        break missingId;
      }
      ItemBannerAdBinding binding_idLayoutAdsBanner = ItemBannerAdBinding.bind(idLayoutAdsBanner);

      id = R.id.imgPlaceHolder;
      AppCompatImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      CardView layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvOpenDict;
      RecyclerView rcvOpenDict = ViewBindings.findChildViewById(rootView, id);
      if (rcvOpenDict == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtNoResultSearch;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a view of that class or a
      // subclass.
      return new FragmentOpenSourceBinding((ConstraintLayout) rootView, btnLogin,
          binding_idLayoutAdsBanner, imgPlaceHolder, layoutLogin, progressBar, rcvOpenDict,
          txtMessage, txtNoResultSearch);
    }
    // getResourceName turns the integer id into a readable name, so a missing txtMessage yields a
    // message ending in id/txtMessage; the exception is unchecked, so callers are not forced to
    // catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
