/*
 * Binds place_holder_loading, a LinearLayout holding an image view and a text view, and exposes
 * these as final fields. The two inflate overloads create the tree and delegate to bind. bind
 * resolves iv_place_holder and then tv_place_holder by id below the root, and throws if either one
 * is absent. The root layout itself is also exposed publicly as placeHolder, next to the private
 * rootView that getRoot returns.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file place_holder_loading.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class PlaceHolderLoadingBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;

    public final @NonNull ImageView ivPlaceHolder;

    /**
     * Refers to the same LinearLayout as rootView, since bind casts one root view for both.
     */
    public final @NonNull LinearLayout placeHolder;

    public final @NonNull TextView tvPlaceHolder;

    private PlaceHolderLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPlaceHolder, @NonNull LinearLayout placeHolder,
            @NonNull TextView tvPlaceHolder) {
        this.rootView = rootView;
        this.ivPlaceHolder = ivPlaceHolder;
        this.placeHolder = placeHolder;
        this.tvPlaceHolder = tvPlaceHolder;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull PlaceHolderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull PlaceHolderLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is left to addView, so a true
        // attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.place_holder_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull PlaceHolderLoadingBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.iv_place_holder;
            ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceHolder == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a LinearLayout, before
            // tv_place_holder is searched for.
            LinearLayout placeHolder = (LinearLayout) rootView;

            id = R.id.tv_place_holder;
            TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceHolder == null) {
                break missingId;
            }

            return new PlaceHolderLoadingBinding((LinearLayout) rootView, ivPlaceHolder,
                    placeHolder, tvPlaceHolder);
        }
        // id holds the first missing view, so if both are absent the message names
        // iv_place_holder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
