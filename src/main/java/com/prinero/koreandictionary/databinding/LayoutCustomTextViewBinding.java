/*
 * Binds layout_custom_text_view, whose views are inflated straight into a caller-supplied parent,
 * so that parent becomes the binding's root. The single inflate overload adds the layout to parent
 * and then binds the parent. bind finds edtInput, imgSend, rvTool and tvBackground by ID and
 * throws naming the first one it cannot find.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.RichInput;

public final class LayoutCustomTextViewBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever parent was passed in, not a view from the
   * layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RichInput edtInput;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final RecyclerView rvTool;

  @NonNull
  public final TextView tvBackground;

  private LayoutCustomTextViewBinding(@NonNull View rootView, @NonNull RichInput edtInput,
      @NonNull ImageView imgSend, @NonNull RecyclerView rvTool, @NonNull TextView tvBackground) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.imgSend = imgSend;
    this.rvTool = rvTool;
    this.tvBackground = tvBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here: the layout needs a container to be inflated into, and no overload
    // works without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so binding parent
    // afterwards finds the new children under it.
    inflater.inflate(R.layout.layout_custom_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.edtInput;
      RichInput edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.imgSend;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.rvTool;
      RecyclerView rvTool = ViewBindings.findChildViewById(rootView, id);
      if (rvTool == null) {
        break missingId;
      }

      id = R.id.tvBackground;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any View as root as long as all four IDs resolve
      // beneath it.
      return new LayoutCustomTextViewBinding(rootView, edtInput, imgSend, rvTool, tvBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
