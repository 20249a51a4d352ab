/*
 * Gives typed access to the item_notebook layout: a CardView root holding five ImageViews, three
 * RelativeLayouts, three plain Views and six TextViews. The inflate overloads inflate the layout
 * and pass its root to bind, which can also be given a view already inflated from it. bind looks
 * up each child in a fixed order, aborts at the first id not found and reports that id in a
 * NullPointerException. Only when all seventeen children are present does it call the private
 * constructor, which stores them unchanged.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemNotebookBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same CardView as the public rootView field, since bind passes one
   * object for both.
   */
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownloadExel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnShowMenu;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final RelativeLayout layoutOpen;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout rlBgWhite;

  /**
   * Exposes the root card publicly; it is not looked up by id but taken from the view handed to
   * bind.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameOpen;

  @NonNull
  public final TextView txtNumberWord;

  @NonNull
  public final TextView txtNumberWordOpen;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeOpen;

  /**
   * Parameter order must match the argument list in bind exactly, since several neighbours share a
   * type; swapping two ImageViews or two TextViews would still compile but bind each field to the
   * wrong view.
   */
  private ItemNotebookBinding(@NonNull CardView rootCard, @NonNull ImageView btnDelete,
      @NonNull ImageView btnDownloadExel, @NonNull ImageView btnEdit, @NonNull ImageView btnShare,
      @NonNull ImageView btnShowMenu, @NonNull RelativeLayout layoutClose,
      @NonNull RelativeLayout layoutOpen, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull RelativeLayout rlBgWhite, @NonNull CardView rootView,
      @NonNull TextView txtName, @NonNull TextView txtNameOpen, @NonNull TextView txtNumberWord,
      @NonNull TextView txtNumberWordOpen, @NonNull TextView txtTime,
      @NonNull TextView txtTimeOpen) {
    this.rootCard = rootCard;
    this.btnDelete = btnDelete;
    this.btnDownloadExel = btnDownloadExel;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.btnShowMenu = btnShowMenu;
    this.layoutClose = layoutClose;
    this.layoutOpen = layoutOpen;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.rlBgWhite = rlBgWhite;
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtNameOpen = txtNameOpen;
    this.txtNumberWord = txtNumberWord;
    this.txtNumberWordOpen = txtNumberWordOpen;
    this.txtTime = txtTime;
    this.txtTimeOpen = txtTimeOpen;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the card gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root the CardView itself; the addView below attaches it,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step first records its id, so the id left in place on a break is the one that failed;
      // with btnEdit absent, the search stops there and the later lookups never run.
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDownloadExel;
      ImageView btnDownloadExel = ViewBindings.findChildViewById(rootView, R.id.btnDownloadExel);
      if (btnDownloadExel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, R.id.btnEdit);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShowMenu;
      ImageView btnShowMenu = ViewBindings.findChildViewById(rootView, R.id.btnShowMenu);
      if (btnShowMenu == null) {
        break missingId;
      }

      id = R.id.layoutClose;
      RelativeLayout layoutClose = ViewBindings.findChildViewById(rootView, R.id.layoutClose);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layoutOpen;
      RelativeLayout layoutOpen = ViewBindings.findChildViewById(rootView, R.id.layoutOpen);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.rlBgWhite;
      RelativeLayout rlBgWhite = ViewBindings.findChildViewById(rootView, R.id.rlBgWhite);
      if (rlBgWhite == null) {
        break missingId;
      }

      // The root is cast between the rlBgWhite and txtName lookups; a wrong root type throws
      // ClassCastException here only if the eleven lookups before it have succeeded.
      CardView rootCard = (CardView) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txtName);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNameOpen;
      TextView txtNameOpen = ViewBindings.findChildViewById(rootView, R.id.txtNameOpen);
      if (txtNameOpen == null) {
        break missingId;
      }

      id = R.id.txtNumberWord;
      TextView txtNumberWord = ViewBindings.findChildViewById(rootView, R.id.txtNumberWord);
      if (txtNumberWord == null) {
        break missingId;
      }

      id = R.id.txtNumberWordOpen;
      TextView txtNumberWordOpen = ViewBindings.findChildViewById(rootView, R.id.txtNumberWordOpen);
      if (txtNumberWordOpen == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, R.id.txtTime);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimeOpen;
      TextView txtTimeOpen = ViewBindings.findChildViewById(rootView, R.id.txtTimeOpen);
      if (txtTimeOpen == null) {
        break missingId;
      }

      // rootCard is passed twice, filling both the private rootCard and the public rootView field.
      return new ItemNotebookBinding(rootCard, btnDelete, btnDownloadExel, btnEdit,
          btnShare, btnShowMenu, layoutClose, layoutOpen, line1, line2, line3, rlBgWhite, rootCard,
          txtName, txtNameOpen, txtNumberWord, txtNumberWordOpen, txtTime, txtTimeOpen);
    }
    // id holds the first missing view's id; getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
