/*
 * Wraps the quick-translate layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Either inflate overload inflates the layout and hands the result to
 * bind. bind looks up twenty-one child views by id, stops at the first one it cannot find and
 * throws, and otherwise builds the instance through the private constructor. The root is a
 * NestedScrollView held twice: privately for getRoot and publicly as rootView, both pointing to
 * the same object. Once built, the binding only holds references and does no further lookups.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

public final class LayoutQuickTranslateBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as the public rootView field, since bind casts the one
   * root view twice and passes both results in.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final MaterialButton btnChooseLanguageFrom;

  @NonNull
  public final MaterialButton btnChooseLanguageTo;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatImageView btnCloseChooseLanguage;

  @NonNull
  public final AppCompatImageView btnCopyFrom;

  @NonNull
  public final AppCompatImageView btnCopyTo;

  @NonNull
  public final AppCompatImageView btnSpeak;

  @NonNull
  public final AppCompatImageView btnSwapTrans;

  @NonNull
  public final AppCompatImageView btnToNotebook;

  @NonNull
  public final MaterialButton btnTrans;

  @NonNull
  public final CardView cardInputText;

  @NonNull
  public final CardView cardTransResult;

  @NonNull
  public final EditText edtInputText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rcvChooseLanguage;

  @NonNull
  public final RecyclerView rcvHistory;

  /**
   * Public handle on the root, filled from the same view as rootScrollView, so either field
   * reaches the scroll container.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView txtAnsw;

  @NonNull
  public final TextView txtAnswRomaji;

  @NonNull
  public final TextView txtRomaji;

  @NonNull
  public final TextView txtTitleHistory;

  @NonNull
  public final CardView viewChooseLanguage;

  private LayoutQuickTranslateBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull MaterialButton btnChooseLanguageFrom, @NonNull MaterialButton btnChooseLanguageTo,
      @NonNull AppCompatImageView btnClear, @NonNull AppCompatImageView btnCloseChooseLanguage,
      @NonNull AppCompatImageView btnCopyFrom, @NonNull AppCompatImageView btnCopyTo,
      @NonNull AppCompatImageView btnSpeak, @NonNull AppCompatImageView btnSwapTrans,
      @NonNull AppCompatImageView btnToNotebook, @NonNull MaterialButton btnTrans,
      @NonNull CardView cardInputText, @NonNull CardView cardTransResult,
      @NonNull EditText edtInputText, @NonNull ProgressBar progress,
      @NonNull RecyclerView rcvChooseLanguage, @NonNull RecyclerView rcvHistory,
      @NonNull NestedScrollView rootView, @NonNull TextView txtAnsw, @NonNull TextView txtAnswRomaji,
      @NonNull TextView txtRomaji, @NonNull TextView txtTitleHistory,
      @NonNull CardView viewChooseLanguage) {
    // The constructor stores references only. bind has already checked every child argument for
    // null, which is what makes the NonNull annotations hold.
    this.rootScrollView = rootScrollView;
    this.btnChooseLanguageFrom = btnChooseLanguageFrom;
    this.btnChooseLanguageTo = btnChooseLanguageTo;
    this.btnClear = btnClear;
    this.btnCloseChooseLanguage = btnCloseChooseLanguage;
    this.btnCopyFrom = btnCopyFrom;
    this.btnCopyTo = btnCopyTo;
    this.btnSpeak = btnSpeak;
    this.btnSwapTrans = btnSwapTrans;
    this.btnToNotebook = btnToNotebook;
    this.btnTrans = btnTrans;
    this.cardInputText = cardInputText;
    this.cardTransResult = cardTransResult;
    this.edtInputText = edtInputText;
    this.progress = progress;
    this.rcvChooseLanguage = rcvChooseLanguage;
    this.rcvHistory = rcvHistory;
    this.rootView = rootView;
    this.txtAnsw = txtAnsw;
    this.txtAnswRomaji = txtAnswRomaji;
    this.txtRomaji = txtRomaji;
    this.txtTitleHistory = txtTitleHistory;
    this.viewChooseLanguage = viewChooseLanguage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the outermost view, the one an activity or fragment installs; every child field
    // lives inside it.
    return rootScrollView;
  }

  @NonNull
  public static LayoutQuickTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root is created detached and its layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so the returned
    // root is the layout's own root view rather than the parent. The parent is still passed so the
    // root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.layout_quick_translate, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed. Only a fully successful run reaches the return inside it.
    missingId: {
      id = R.id.btnChooseLanguageFrom;
      // Lookups run in this fixed order and stop at the first miss, so only the first absent view
      // in this order is named. For example, a layout lacking both btnClear and txtAnsw reports
      // btnClear.
      MaterialButton btnChooseLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLanguageFrom == null) {
        break missingId;
      }

      id = R.id.btnChooseLanguageTo;
      MaterialButton btnChooseLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLanguageTo == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnCloseChooseLanguage;
      AppCompatImageView btnCloseChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseChooseLanguage == null) {
        break missingId;
      }

      id = R.id.btnCopyFrom;
      AppCompatImageView btnCopyFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyFrom == null) {
        break missingId;
      }

      id = R.id.btnCopyTo;
      AppCompatImageView btnCopyTo = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTo == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      AppCompatImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnSwapTrans;
      AppCompatImageView btnSwapTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapTrans == null) {
        break missingId;
      }

      id = R.id.btnToNotebook;
      AppCompatImageView btnToNotebook = ViewBindings.findChildViewById(rootView, id);
      if (btnToNotebook == null) {
        break missingId;
      }

      id = R.id.btnTrans;
      MaterialButton btnTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnTrans == null) {
        break missingId;
      }

      id = R.id.card_input_text;
      CardView cardInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardInputText == null) {
        break missingId;
      }

      id = R.id.card_trans_result;
      CardView cardTransResult = ViewBindings.findChildViewById(rootView, id);
      if (cardTransResult == null) {
        break missingId;
      }

      id = R.id.edtInputText;
      EditText edtInputText = ViewBindings.findChildViewById(rootView, id);
      if (edtInputText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcvChooseLanguage;
      RecyclerView rcvChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvChooseLanguage == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
        break missingId;
      }

      // The root is cast here, between the rcvHistory and txtAnsw lookups. A root that is not a
      // NestedScrollView therefore fails with ClassCastException before the remaining text views
      // are checked, rather than with the missing-view error.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.txtAnsw;
      TextView txtAnsw = ViewBindings.findChildViewById(rootView, id);
      if (txtAnsw == null) {
        break missingId;
      }

      id = R.id.txtAnswRomaji;
      TextView txtAnswRomaji = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswRomaji == null) {
        break missingId;
      }

      id = R.id.txtRomaji;
      TextView txtRomaji = ViewBindings.findChildViewById(rootView, id);
      if (txtRomaji == null) {
        break missingId;
      }

      id = R.id.txtTitleHistory;
      TextView txtTitleHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHistory == null) {
        break missingId;
      }

      id = R.id.viewChooseLanguage;
      CardView viewChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseLanguage == null) {
        break missingId;
      }

      // The root is cast again for the private field. Both casts yield the same object, which ends
      // up in rootScrollView and in rootView.
      return new LayoutQuickTranslateBinding((NestedScrollView) rootView, btnChooseLanguageFrom,
          btnChooseLanguageTo, btnClear, btnCloseChooseLanguage, btnCopyFrom, btnCopyTo, btnSpeak,
          btnSwapTrans, btnToNotebook, btnTrans, cardInputText, cardTransResult, edtInputText,
          progress, rcvChooseLanguage, rcvHistory, rootView2, txtAnsw, txtAnswRomaji, txtRomaji,
          txtTitleHistory, viewChooseLanguage);
    }
    // Reached only through a break. The id is turned into its resource name so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with NullPointerException, so callers catching a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
