/*
 * Wraps an inflated item_comment_header layout, holding its RelativeLayout root plus two
 * AppCompatButton children and one TextView as non-null public fields. Callers either inflate
 * through one of the two inflate overloads or hand an existing view to bind; every path ends in
 * bind, which throws a NullPointerException if a child id is absent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ItemCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnShowMore;

  @NonNull
  public final AppCompatButton btnTopComment;

  @NonNull
  public final TextView tvCommentTitle;

  private ItemCommentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnShowMore, @NonNull AppCompatButton btnTopComment,
      @NonNull TextView tvCommentTitle) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.btnTopComment = btnTopComment;
    this.tvCommentTitle = tvCommentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order; when several ids are missing, only the first one reached
    // (btn_show_more, then btn_top_comment, then tv_comment_title) is reported.
    missingId: {
      id = R.id.btn_show_more;
      AppCompatButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.btn_top_comment;
      AppCompatButton btnTopComment = ViewBindings.findChildViewById(rootView, id);
      if (btnTopComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      return new ItemCommentHeaderBinding((RelativeLayout) rootView, btnShowMore, btnTopComment,
          tvCommentTitle);
    }
    // getResourceName throws Resources.NotFoundException instead if id does not resolve in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
