/*
 * Binds text_view, a RelativeLayout with one text view, and exposes the text view as tvText. The
 * inflate overloads create the tree and call bind. bind looks up tvText under the root and either
 * builds the binding or throws with the missing id's name. bind also works on a tree that was
 * inflated elsewhere, provided its root is a RelativeLayout.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file text_view.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class TextViewBinding implements ViewBinding {
    private final @NonNull RelativeLayout rootView;

    /**
     * Found by id anywhere below the root, not only among its direct children.
     */
    public final @NonNull TextView tvText;

    private TextViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull TextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens through addView instead of through the inflater, so passing
        // attachToParent as true with a null parent throws.
        View root = inflater.inflate(R.layout.text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull TextViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.tvText;
            // A null result means the id is absent from this tree, and control jumps past the
            // block to the error path.
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast only after tvText is found, so a root of the wrong type shows up as
            // ClassCastException only when the child exists.
            return new TextViewBinding((RelativeLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Turns the id of the missing view into its full resource name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
