/*
 * Binds view_hover_menu_exit by inflating it directly into a required parent and then treating
 * that parent as the root. The only lookup is the ShapeableImageView from the Material components
 * library with id view_exit. getRoot therefore returns the caller's ViewGroup.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file view_hover_menu_exit.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class ViewHoverMenuExitBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in, not a view built from the layout.
     */
    private final @NonNull View rootView;

    public final @NonNull ShapeableImageView viewExit;

    private ViewHoverMenuExitBinding(@NonNull View rootView,
            @NonNull ShapeableImageView viewExit) {
        this.rootView = rootView;
        this.viewExit = viewExit;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    public static @NonNull ViewHoverMenuExitBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit guard so that a null parent fails here with the message "parent" rather than
        // inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null root, the two-argument inflate attaches the layout's views to parent
        // right away.
        inflater.inflate(R.layout.view_hover_menu_exit, parent);
        // The search for view_exit covers all of parent, including any views that were there
        // before the inflation.
        return bind(parent);
    }

    public static @NonNull ViewHoverMenuExitBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.view_exit;
            ShapeableImageView viewExit = ViewBindings.findChildViewById(rootView, id);
            if (viewExit == null) {
                break missingId;
            }

            return new ViewHoverMenuExitBinding(rootView, viewExit);
        }
        // Reached only when no view with id view_exit exists under the root. The id is reported by
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
