/*
 * Binds tab_view, whose root is a single TextView, so the binding holds only that view and has no
 * child lookups. The inflate overloads create the view and pass it to bind.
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
 * A view binding class for the layout file tab_view.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class TabViewBinding implements ViewBinding {
    private final @NonNull TextView rootView;

    private TabViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public @NonNull TextView getRoot() {
        return rootView;
    }

    public static @NonNull TabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull TabViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters. addView attaches the view when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull TabViewBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView.
        return new TabViewBinding((TextView) rootView);
    }
}
