/*
 * Binds view_toolbar_navigator, a LinearLayout holding an AppCompat Toolbar and a FrameLayout
 * content container, and exposes both as final fields. The inflate overloads build the tree and
 * call bind. bind looks up content_container and then toolbar by id, and throws with the name of
 * the first missing one. The root is cast only after both lookups have succeeded.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file view_toolbar_navigator.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class ViewToolbarNavigatorBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;

    public final @NonNull FrameLayout contentContainer;

    /**
     * This is the AndroidX AppCompat Toolbar, so the view with this id has to be of that class.
     */
    public final @NonNull Toolbar toolbar;

    private ViewToolbarNavigatorBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull ViewToolbarNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewToolbarNavigatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout parameters, and addView does any attaching.
        // attachToParent set to true with a null parent throws.
        View root = inflater.inflate(R.layout.view_toolbar_navigator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewToolbarNavigatorBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            // Checked first, so when both views are absent the error names content_container.
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, and only once both
            // children have been found.
            return new ViewToolbarNavigatorBinding((LinearLayout) rootView, contentContainer,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view by its full resource name, resolved from id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
