/*
 * Binds the place_holder_empty_grammar layout in the same way as the plain empty placeholder: a
 * RelativeLayout root with one image view and one text view, exposed as final fields. Callers
 * either inflate through one of the two overloads, which both end in bind, or call bind on an
 * existing tree. bind checks the required children in a fixed order and fails on the first one it
 * cannot find.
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
 * A view binding class for the layout file place_holder_empty_grammar.xml.
 * It is responsible for inflating a view hierarchy from a layout file.
 */
public final class PlaceHolderEmptyGrammarBinding implements ViewBinding {
    private final @NonNull RelativeLayout rootView_;

    public final @NonNull ImageView imgPlaceHolder;

    /**
     * Refers to the same RelativeLayout as rootView_. bind passes the single root view, cast
     * twice, into both constructor parameters.
     */
    public final @NonNull RelativeLayout rootView;

    public final @NonNull TextView txtPlaceHolder;

    private PlaceHolderEmptyGrammarBinding(@NonNull RelativeLayout rootView_,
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

    public static @NonNull PlaceHolderEmptyGrammarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull PlaceHolderEmptyGrammarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view itself. The addView call below does that when
        // requested, and it throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.place_holder_empty_grammar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull PlaceHolderEmptyGrammarBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.imgPlaceHolder;
            ImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaceHolder == null) {
                break missingId;
            }

            // If the root is some other type, this throws ClassCastException even when
            // imgPlaceHolder was found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.txtPlaceHolder;
            TextView txtPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (txtPlaceHolder == null) {
                break missingId;
            }

            return new PlaceHolderEmptyGrammarBinding((RelativeLayout) rootView, imgPlaceHolder,
                    rootLayout, txtPlaceHolder);
        }
        // id keeps the value of the lookup that failed, and getResourceName turns it into a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
