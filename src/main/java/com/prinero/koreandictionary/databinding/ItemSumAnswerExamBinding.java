/*
 * Gives typed access to seven views of the item_sum_answer_exam layout, whose root is a CardView,
 * including a CircularProgressBar named process and the text views around it. The inflate
 * overloads build the layout and forward its root to bind. bind resolves each id in turn and
 * builds the binding only when every view exists; the first absent id ends the search and is
 * reported in a NullPointerException. Field names are the layout ids with underscores removed and
 * camel-cased, for example line_content becomes lineContent.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.CircularProgressBar;

public final class ItemSumAnswerExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout lineContent;

  /**
   * bind requires the view at R.id.process to be a CircularProgressBar, so changing the widget
   * type there in the layout needs a matching change to this field.
   */
  @NonNull
  public final CircularProgressBar process;

  @NonNull
  public final RelativeLayout relaProcess;

  @NonNull
  public final TextView tvKindParent;

  @NonNull
  public final TextView tvNumberCorrectParent;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtProcess;

  /**
   * Only bind calls this, and only after each of the seven lookups returned a non-null view.
   */
  private ItemSumAnswerExamBinding(@NonNull CardView rootView, @NonNull LinearLayout lineContent,
      @NonNull CircularProgressBar process, @NonNull RelativeLayout relaProcess,
      @NonNull TextView tvKindParent, @NonNull TextView tvNumberCorrectParent,
      @NonNull TextView txtDetail, @NonNull TextView txtProcess) {
    this.rootView = rootView;
    this.lineContent = lineContent;
    this.process = process;
    this.relaProcess = relaProcess;
    this.tvKindParent = tvKindParent;
    this.tvNumberCorrectParent = tvNumberCorrectParent;
    this.txtDetail = txtDetail;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSumAnswerExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned object wraps the item's own CardView. When
   * attachToParent is true the root is added to parent, which must then be non-null.
   */
  @NonNull
  public static ItemSumAnswerExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sum_answer_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is declared outside the labelled block so it is still in scope after a break. For example,
   * if line_content and process resolve but rela_process does not, id equals R.id.rela_process
   * when the block exits, and that name appears in the message.
   */
  @NonNull
  public static ItemSumAnswerExamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.process;
      CircularProgressBar process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.rela_process;
      RelativeLayout relaProcess = ViewBindings.findChildViewById(rootView, id);
      if (relaProcess == null) {
        break missingId;
      }

      id = R.id.tv_kind_parent;
      TextView tvKindParent = ViewBindings.findChildViewById(rootView, id);
      if (tvKindParent == null) {
        break missingId;
      }

      id = R.id.tv_number_correct_parent;
      TextView tvNumberCorrectParent = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCorrectParent == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txt_process;
      TextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      // The root is cast to CardView here, so binding a view with a different root type throws
      // ClassCastException even when all seven ids are present.
      return new ItemSumAnswerExamBinding((CardView) rootView, lineContent, process, relaProcess,
          tvKindParent, tvNumberCorrectParent, txtDetail, txtProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
