/*
 * Binds texture_view by inflating it straight into a parent the caller supplies, so there is no
 * overload that works without a parent. The binding's root is that parent, and textureView is
 * found below it by id. Because bind receives the parent, getRoot returns the caller's own
 * ViewGroup rather than a new view.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file texture_view.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class TextureViewBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind. After inflate this is the parent, not a view created
     * from the layout.
     */
    private final @NonNull View rootView;

    public final @NonNull TextureView textureView;

    private TextureViewBinding(@NonNull View rootView, @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.textureView = textureView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    public static @NonNull TextureViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the layout to parent because parent is non-null, so
        // the views become children of parent immediately.
        inflater.inflate(R.layout.texture_view, parent);
        // Binding on parent means the lookup searches everything under parent. A texture_view id
        // elsewhere in that parent could be the one found.
        return bind(parent);
    }

    public static @NonNull TextureViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.texture_view;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            return new TextureViewBinding(rootView, textureView);
        }
        // Reached only when no TextureView with that id exists under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
