/*
 * Binds view_menu_item, whose root is a single TextView. That TextView is exposed both as the root
 * and as textviewTitle. The inflate overloads create it and hand it to bind, which does no child
 * lookups.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file view_menu_item.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class ViewMenuItemBinding implements ViewBinding {
    private final @NonNull TextView rootView;

    /**
     * Refers to the same TextView that getRoot returns.
     */
    public final @NonNull TextView textviewTitle;

    private ViewMenuItemBinding(@NonNull TextView rootView, @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.textviewTitle = textviewTitle;
    }

    @Override
    public @NonNull TextView getRoot() {
        return rootView;
    }

    public static @NonNull ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters. addView attaches the view when asked, and
        // that requires a non-null parent.
        View root = inflater.inflate(R.layout.view_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewMenuItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView. The same reference then fills
        // both constructor arguments.
        TextView textviewTitle = (TextView) rootView;
        return new ViewMenuItemBinding(textviewTitle, textviewTitle);
    }
}
