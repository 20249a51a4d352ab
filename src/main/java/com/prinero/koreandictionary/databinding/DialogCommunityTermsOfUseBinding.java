/*
 * Exposes the views of R.layout.dialog_community_terms_of_use as sixteen final fields over a
 * ConstraintLayout root. The fields are three layout containers, a NestedScrollView, a CheckBox,
 * an ImageView and ten TextViews. Instances come only from bind, reached directly or through
 * either inflate overload, and bind checks every required id before constructing. A missing id
 * stops the checks and raises NullPointerException naming that resource. The layout and this class
 * must therefore agree on both ids and view types.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class DialogCommunityTermsOfUseBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although named as a button. If the view under btn_agree is not a TextView,
   * bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CheckBox checkboxTerm;

  /**
   * Declared as ConstraintLayout despite its name. The declared type, not the name, decides what
   * view bind accepts under linearLayout2.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  /**
   * The only RelativeLayout among the fields; its sibling relativeLayout2 is typed as
   * ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout3;

  /**
   * Bound like any other child. bind only checks that the view under scroll_term exists and is a
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollTerm;

  @NonNull
  public final TextView txtAgreeTerm;

  @NonNull
  public final TextView txtArticle1;

  @NonNull
  public final TextView txtArticle2;

  @NonNull
  public final TextView txtArticle3;

  @NonNull
  public final TextView txtSeeMore;

  @NonNull
  public final TextView txtTitleArticle1;

  @NonNull
  public final TextView txtTitleArticle2;

  @NonNull
  public final TextView txtTitleArticle3;

  @NonNull
  public final TextView txtTitleTerm;

  /**
   * Takes the root plus all sixteen children in field order, and is private so that only bind,
   * after its checks, can call it.
   */
  private DialogCommunityTermsOfUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull ImageView btnClose, @NonNull CheckBox checkboxTerm,
      @NonNull ConstraintLayout linearLayout2, @NonNull ConstraintLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull NestedScrollView scrollTerm,
      @NonNull TextView txtAgreeTerm, @NonNull TextView txtArticle1, @NonNull TextView txtArticle2,
      @NonNull TextView txtArticle3, @NonNull TextView txtSeeMore,
      @NonNull TextView txtTitleArticle1, @NonNull TextView txtTitleArticle2,
      @NonNull TextView txtTitleArticle3, @NonNull TextView txtTitleTerm) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.checkboxTerm = checkboxTerm;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.scrollTerm = scrollTerm;
    this.txtAgreeTerm = txtAgreeTerm;
    this.txtArticle1 = txtArticle1;
    this.txtArticle2 = txtArticle2;
    this.txtArticle3 = txtArticle3;
    this.txtSeeMore = txtSeeMore;
    this.txtTitleArticle1 = txtTitleArticle1;
    this.txtTitleArticle2 = txtTitleArticle2;
    this.txtTitleArticle3 = txtTitleArticle3;
    this.txtTitleTerm = txtTitleTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching happens through addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_community_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityTermsOfUseBinding bind(@NonNull View rootView) {
    // Records the id under lookup so that, after a break, the error path knows which of the
    // sixteen children was missing.
    int id;
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkbox_term;
      CheckBox checkboxTerm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerm == null) {
        break missingId;
      }

      // The id names and field names follow the same pattern, so linearLayout2 is looked up by
      // R.id.linearLayout2 and must resolve to a ConstraintLayout.
      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.scroll_term;
      NestedScrollView scrollTerm = ViewBindings.findChildViewById(rootView, id);
      if (scrollTerm == null) {
        break missingId;
      }

      id = R.id.txt_agree_term;
      TextView txtAgreeTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreeTerm == null) {
        break missingId;
      }

      id = R.id.txt_article_1;
      TextView txtArticle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticle1 == null) {
        break missingId;
      }

      id = R.id.txt_article_2;
      TextView txtArticle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticle2 == null) {
        break missingId;
      }

      id = R.id.txt_article_3;
      TextView txtArticle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticle3 == null) {
        break missingId;
      }

      id = R.id.txt_see_more;
      TextView txtSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeMore == null) {
        break missingId;
      }

      id = R.id.txt_title_article_1;
      TextView txtTitleArticle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleArticle1 == null) {
        break missingId;
      }

      id = R.id.txt_title_article_2;
      TextView txtTitleArticle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleArticle2 == null) {
        break missingId;
      }

      id = R.id.txt_title_article_3;
      TextView txtTitleArticle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleArticle3 == null) {
        break missingId;
      }

      id = R.id.txt_title_term;
      TextView txtTitleTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTerm == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups returned non-null. Casting the root here means a
      // missing child is reported before a wrong root type.
      return new DialogCommunityTermsOfUseBinding((ConstraintLayout) rootView, btnAgree, btnClose,
          checkboxTerm, linearLayout2, relativeLayout2, relativeLayout3, scrollTerm, txtAgreeTerm,
          txtArticle1, txtArticle2, txtArticle3, txtSeeMore, txtTitleArticle1, txtTitleArticle2,
          txtTitleArticle3, txtTitleTerm);
    }
    // For example, if txt_article_2 is absent, the checks stop after txt_article_1 and the message
    // names txt_article_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
