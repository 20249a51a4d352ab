/*
 * Binds view_shade, which exposes only its root view: there are no id lookups and no cast, so any
 * root type is accepted. The inflate overloads create the view and pass it to bind.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file view_shade.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class ViewShadeBinding implements ViewBinding {
    private final @NonNull View rootView;

    private ViewShadeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    public static @NonNull ViewShadeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewShadeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_shade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewShadeBinding bind(@NonNull View rootView) {
        // A null root is rejected here with the message "rootView", since the constructor does not
        // check it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewShadeBinding(rootView);
    }
}
