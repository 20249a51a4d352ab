/*
 * Inflates the item_comment_footer layout and keeps typed references to its RelativeLayout root
 * and four child views, so callers reach them as fields instead of looking them up. Both inflate
 * overloads end in bind, which resolves each child by id and either builds the binding or throws,
 * naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemCommentFooterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final View viewDivider;

  private ItemCommentFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSend,
      @NonNull AppCompatEditText etComment, @NonNull TextView tvLogin, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.tvLogin = tvLogin;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout params, then
   * adds the view here; passing true with a null parent fails at parent.addView.
   */
  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFooterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemCommentFooterBinding((RelativeLayout) rootView, btnSend, etComment, tvLogin,
          viewDivider);
    }
    // Example: if et_comment is absent, id still holds R.id.et_comment here and the message ends
    // with its name in package:id/et_comment form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
