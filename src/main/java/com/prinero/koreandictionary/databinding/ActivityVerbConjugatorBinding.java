/*
 * Binds the views of R.layout.activity_verb_conjugator. inflate creates the tree and passes its
 * root to bind, which finds five required children by ID and wraps the included banner in
 * LayoutAdsBannerBinding. Only then does it build the binding; a missing child ends in a
 * NullPointerException that names its resource ID.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinero.koreandictionary.R;

public final class ActivityVerbConjugatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * A nested binding for the included banner, not a View.
     */
    @NonNull
    public final LayoutAdsBannerBinding idLayoutAdsBanner;

    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * This is the AndroidX SearchView, not the framework android.widget one; the import decides
     * which class the lookup casts to.
     */
    @NonNull
    public final SearchView searchView;

    private ActivityVerbConjugatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBack, @NonNull FrameLayout frameLayout,
            @NonNull LayoutAdsBannerBinding idLayoutAdsBanner,
            @NonNull LinearLayout layoutHeader, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.frameLayout = frameLayout;
        this.idLayoutAdsBanner = idLayoutAdsBanner;
        this.layoutHeader = layoutHeader;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerbConjugatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerbConjugatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false, so the layout's own root comes back rather than parent; parent
        // must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_verb_conjugator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerbConjugatorBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // The checks run btnBack, frameLayout, idLayoutAdsBanner, layoutHeader, then searchView,
        // so if frameLayout and searchView are both missing, only frameLayout is reported.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.idLayoutAdsBanner;
            View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutAdsBanner == null) {
                break missingId;
            }
            // Any exception from the nested bind leaves this method before layoutHeader and
            // searchView are looked up.
            LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

            id = R.id.layoutHeader;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; otherwise this cast throws even though every
            // lookup passed.
            return new ActivityVerbConjugatorBinding((ConstraintLayout) rootView, btnBack,
                    frameLayout, binding_idLayoutAdsBanner, layoutHeader, searchView);
        }
        // Runs only after a break, so id holds the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
