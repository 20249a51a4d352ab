/*
 * Binds the fragment_korean_english layout to its ConstraintLayout root and four child views. It
 * uses the same field names and ids as the fragment_korea_korea binding, including rcvWordsKorea
 * and txt_no_result_search. Because bind throws on the first missing child, every instance holds
 * four non-null views that belong to one tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class FragmentKoreanEnglishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvWordsKorea;

  @NonNull
  public final TextView txtNoResultSearch;

  private FragmentKoreanEnglishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPlaceHolder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvWordsKorea, @NonNull TextView txtNoResultSearch) {
    this.rootView = rootView;
    this.imgPlaceHolder = imgPlaceHolder;
    this.progressBar = progressBar;
    this.rcvWordsKorea = rcvWordsKorea;
    this.txtNoResultSearch = txtNoResultSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKoreanEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the tree comes back detached, and its root's layout_ attributes get
    // no params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKoreanEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is false. Requesting attachToParent with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_korean_english, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKoreanEnglishBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any failed lookup. id is updated before each
    // search so the error path knows which view was absent.
    missingId: {
      id = R.id.imgPlaceHolder;
      AppCompatImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvWordsKorea;
      RecyclerView rcvWordsKorea = ViewBindings.findChildViewById(rootView, id);
      if (rcvWordsKorea == null) {
        break missingId;
      }

      id = R.id.txt_no_result_search;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      // The root cast succeeds only if fragment_korean_english has a ConstraintLayout as its top
      // element.
      return new FragmentKoreanEnglishBinding((ConstraintLayout) rootView, imgPlaceHolder,
          progressBar, rcvWordsKorea, txtNoResultSearch);
    }
    // getResourceName turns the int into a readable name, for example package:id/progressBar, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
