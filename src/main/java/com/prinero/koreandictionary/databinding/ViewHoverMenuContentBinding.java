/*
 * Binds view_hover_menu_content, a LinearLayout that holds a TabSelectorView from the app's hover
 * package and a FrameLayout used as the content container. The inflate overloads create the tree
 * and pass it to bind. bind casts the root, then looks up tabselector and view_content_container
 * in that order, and throws with the resource name of the first one missing. Each field is final
 * and exposed directly.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.ui.chathead.hover.TabSelectorView;

/**
 * A view binding class for the layout file view_hover_menu_content.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class ViewHoverMenuContentBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView. Both come from casting the root passed to bind.
     */
    public final @NonNull LinearLayout container;

    /**
     * Declared as the app's TabSelectorView type, so the view with this id in the layout has to be
     * that class for the lookup's result to fit.
     */
    public final @NonNull TabSelectorView tabselector;

    public final @NonNull FrameLayout viewContentContainer;

    private ViewHoverMenuContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TabSelectorView tabselector,
            @NonNull FrameLayout viewContentContainer) {
        this.rootView = rootView;
        this.container = container;
        this.tabselector = tabselector;
        this.viewContentContainer = viewContentContainer;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull ViewHoverMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewHoverMenuContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached by the inflater. addView does that below, so attachToParent set
        // to true with a null parent throws.
        View root = inflater.inflate(R.layout.view_hover_menu_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewHoverMenuContentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before the missing-id check.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.tabselector;
            TabSelectorView tabselector = ViewBindings.findChildViewById(rootView, id);
            if (tabselector == null) {
                break missingId;
            }

            id = R.id.view_content_container;
            FrameLayout viewContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContentContainer == null) {
                break missingId;
            }

            return new ViewHoverMenuContentBinding((LinearLayout) rootView, container, tabselector,
                    viewContentContainer);
        }
        // If both children are absent, the message names tabselector, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
