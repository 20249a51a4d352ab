/*
 * Wraps the place_holder_empty layout so that callers get its root RelativeLayout, image view and
 * text view as typed fields instead of looking up ids themselves. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each required child by id and creates the instance.
 * bind can also be called directly on a tree that was inflated elsewhere. Every field is final and
 * is set once by the private constructor.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

/**
 * A view binding class for the layout file place_holder_empty.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class PlaceHolderEmptyBinding implements ViewBinding {
    private final @NonNull RelativeLayout rootView_;

    public final @NonNull ImageView imgPlaceHolder;

    /**
     * Holds the same object as rootView_, because bind casts the one root view for both
     * constructor arguments.
     */
    public final @NonNull RelativeLayout rootView;

    public final @NonNull TextView txtPlaceHolder;

    private PlaceHolderEmptyBinding(@NonNull RelativeLayout rootView_,
            @NonNull ImageView imgPlaceHolder, @NonNull RelativeLayout rootView,
            @NonNull TextView txtPlaceHolder) {
        this.rootView_ = rootView_;
        this.imgPlaceHolder = imgPlaceHolder;
        this.rootView = rootView;
        this.txtPlaceHolder = txtPlaceHolder;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView_;
    }

    public static @NonNull PlaceHolderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull PlaceHolderEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only for layout parameters. Attaching
        // happens through addView below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.place_holder_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull PlaceHolderEmptyBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.imgPlaceHolder;
            ImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaceHolder == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs
            // before the text view is looked up.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.txtPlaceHolder;
            TextView txtPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (txtPlaceHolder == null) {
                break missingId;
            }

            return new PlaceHolderEmptyBinding((RelativeLayout) rootView, imgPlaceHolder,
                    rootLayout, txtPlaceHolder);
        }
        // Reached only after a failed lookup. id still holds the first id that was missing, so if
        // both children are absent the message names imgPlaceHolder, written as its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
