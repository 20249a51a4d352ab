/*
 * Binds the fragment_listen_choose_multi_text layout to typed fields the same way: inflate builds
 * the tree, and bind fetches each required descendant by id in a fixed order. The private
 * constructor stores those views once all of them are found. This layout offers a RecyclerView,
 * rv_choose, inside a ConstraintLayout, together with audio controls, a progress bar, error text
 * and a nested explanation binding. Any missing view ends binding with a NullPointerException
 * naming that view's resource id.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * The ViewBinding contract lets generic callers reach the root through getRoot without knowing
 * this class.
 */
public final class FragmentListenChooseMultiTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAhead;

  @NonNull
  public final ImageView btnPlayAudio;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * Same object as rootView; bind assigns the root to both instead of looking this up by id.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final ProgressBar pbUpdateData;

  /**
   * bind expects a ConstraintLayout under relative_rv; a view of another class with that id fails
   * at the assignment with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeRv;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final SeekBar seekAudio;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentListenChooseMultiTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAhead, @NonNull ImageView btnPlayAudio, @NonNull ImageView btnSkip,
      @NonNull CardView cardReload, @NonNull RelativeLayout layoutAudio,
      @NonNull RelativeLayout layoutContent, @NonNull NestedScrollView nestedContent,
      @NonNull ProgressBar pbUpdateData, @NonNull ConstraintLayout relativeRv,
      @NonNull RecyclerView rvChoose, @NonNull SeekBar seekAudio, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration, @NonNull TextView tvError,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.btnAhead = btnAhead;
    this.btnPlayAudio = btnPlayAudio;
    this.btnSkip = btnSkip;
    this.cardReload = cardReload;
    this.layoutAudio = layoutAudio;
    this.layoutContent = layoutContent;
    this.nestedContent = nestedContent;
    this.pbUpdateData = pbUpdateData;
    this.relativeRv = relativeRv;
    this.rvChoose = rvChoose;
    this.seekAudio = seekAudio;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached tree with no parent layout params; the caller adds getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentListenChooseMultiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is otherwise called on it
   * directly.
   */
  @NonNull
  public static FragmentListenChooseMultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the new root, which bind needs; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_listen_choose_multi_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, so it also serves roots inflated outside
   * inflate.
   */
  @NonNull
  public static FragmentListenChooseMultiTextBinding bind(@NonNull View rootView) {
    // Records the lookup in progress so the failure message can name the view that was not found.
    int id;
    // A null from any lookup breaks out of this block; on success the return inside it exits
    // first, so the throw runs only on failure.
    missingId: {
      id = R.id.btn_ahead;
      ImageView btnAhead = ViewBindings.findChildViewById(rootView, id);
      if (btnAhead == null) {
        break missingId;
      }

      id = R.id.btn_play_audio;
      ImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.card_reload;
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup, so id is not updated, and a root that is not
      // a RelativeLayout fails here with ClassCastException.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.relative_rv;
      ConstraintLayout relativeRv = ViewBindings.findChildViewById(rootView, id);
      if (relativeRv == null) {
        break missingId;
      }

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.seek_audio;
      SeekBar seekAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekAudio == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      // The included layout is fetched as a plain View and wrapped by LayoutExplainBinding.bind,
      // so its children are reached through viewIncludeLayoutExplain's fields.
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only once every lookup above succeeded; the root is cast again for the rootView
      // field, a cast that already succeeded for layoutContent.
      return new FragmentListenChooseMultiTextBinding((RelativeLayout) rootView, btnAhead,
          btnPlayAudio, btnSkip, cardReload, layoutAudio, layoutContent, nestedContent,
          pbUpdateData, relativeRv, rvChoose, seekAudio, tvCurrent, tvDuration, tvError,
          binding_viewIncludeLayoutExplain, viewTouch);
    }
    // The resource name, for example "com.prinero.koreandictionary:id/rv_choose", makes the message
    // readable where a bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every field non-null; for example a layout without rv_choose stops at that
    // lookup and reports its name, while seek_audio and later views go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
