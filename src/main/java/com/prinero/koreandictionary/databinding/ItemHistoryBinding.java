/*
 * Exposes the seven child views of the item_history layout beside its ConstraintLayout root: a
 * speak icon, a CpnCheckBox and five text views. Both inflate overloads build the tree from the
 * layout and pass it to bind, which resolves the children in the order btnSpeak, checkbox,
 * txtDate, txtMean, txtPronunciation, txtRomaji, txtWord. The private constructor is reached only
 * after all seven lookups return a view, so none of the public fields is null on a returned
 * binding.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.CpnCheckBox;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnSpeak;

  /**
   * A view under R.id.checkbox that is not a CpnCheckBox fails with ClassCastException when the
   * lookup result is assigned in bind.
   */
  @NonNull
  public final CpnCheckBox checkbox;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtPronunciation;

  @NonNull
  public final TextView txtRomaji;

  @NonNull
  public final TextView txtWord;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSpeak, @NonNull CpnCheckBox checkbox, @NonNull TextView txtDate,
      @NonNull TextView txtMean, @NonNull TextView txtPronunciation, @NonNull TextView txtRomaji,
      @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.checkbox = checkbox;
    this.txtDate = txtDate;
    this.txtMean = txtMean;
    this.txtPronunciation = txtPronunciation;
    this.txtRomaji = txtRomaji;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported by resource name.
    int id;
    // Example: with txtDate absent, btnSpeak and checkbox are found, id becomes R.id.txtDate, and
    // the break sends control to the error lines. The later IDs are never checked, so when several
    // views are missing, each run reports only the first one.
    missingId: {
      id = R.id.btnSpeak;
      AppCompatImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CpnCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txtPronunciation;
      TextView txtPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (txtPronunciation == null) {
        break missingId;
      }

      id = R.id.txtRomaji;
      TextView txtRomaji = ViewBindings.findChildViewById(rootView, id);
      if (txtRomaji == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemHistoryBinding((ConstraintLayout) rootView, btnSpeak, checkbox, txtDate,
          txtMean, txtPronunciation, txtRomaji, txtWord);
    }
    // Converts the ID that failed into its resource name, so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
