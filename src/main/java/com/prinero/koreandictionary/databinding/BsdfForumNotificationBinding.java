/*
 * Binds the views of R.layout.bsdf_forum_notification into typed, non-null fields. The inflate
 * overloads inflate the layout and pass its root to bind, which looks up nine required children in
 * order and builds the object only if all of them are present. The first absent ID is turned into
 * its resource name and thrown in a NullPointerException. No included layout is wrapped here;
 * every field is a view found directly, and one of them is the app's own MyRecyclerView class.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.view.MyRecyclerView;

public final class BsdfForumNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final AppCompatImageView ivPlaceHolder;

    @NonNull
    public final ConstraintLayout placeHolder;

    /**
     * A Material LinearProgressIndicator, a different class from the framework ProgressBar, so the
     * view under this ID must be that Material class.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    /**
     * Typed ConstraintLayout; the view under this ID must be a ConstraintLayout, or the lookup
     * throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    /**
     * The app's own RecyclerView subclass; a plain RecyclerView under this ID would fail the cast
     * in bind.
     */
    @NonNull
    public final MyRecyclerView rvNotification;

    @NonNull
    public final TextView tvPlaceHolder;

    @NonNull
    public final TextView tvRateAllAsRead;

    @NonNull
    public final TextView tvTitle;

    private BsdfForumNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgClose, @NonNull AppCompatImageView ivPlaceHolder,
            @NonNull ConstraintLayout placeHolder, @NonNull LinearProgressIndicator progressBar,
            @NonNull ConstraintLayout relativeLayout, @NonNull MyRecyclerView rvNotification,
            @NonNull TextView tvPlaceHolder, @NonNull TextView tvRateAllAsRead,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.ivPlaceHolder = ivPlaceHolder;
        this.placeHolder = placeHolder;
        this.progressBar = progressBar;
        this.relativeLayout = relativeLayout;
        this.rvNotification = rvNotification;
        this.tvPlaceHolder = tvPlaceHolder;
        this.tvRateAllAsRead = tvRateAllAsRead;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BsdfForumNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BsdfForumNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false, so root is the layout's own top view; calling with
        // attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.bsdf_forum_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BsdfForumNotificationBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // The lookups run from imgClose to tvTitle in field order, so if placeHolder and tvTitle
        // are both missing, the message names placeHolder.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.iv_place_holder;
            AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceHolder == null) {
                break missingId;
            }

            id = R.id.placeHolder;
            ConstraintLayout placeHolder = ViewBindings.findChildViewById(rootView, id);
            if (placeHolder == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.rvNotification;
            // findChildViewById's unchecked cast means a view of the wrong class surfaces here as
            // ClassCastException rather than as null.
            MyRecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
            if (rvNotification == null) {
                break missingId;
            }

            id = R.id.tv_place_holder;
            TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceHolder == null) {
                break missingId;
            }

            id = R.id.tv_rate_all_as_read;
            TextView tvRateAllAsRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRateAllAsRead == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only with all nine children found; the cast requires the root itself to be a
            // ConstraintLayout.
            return new BsdfForumNotificationBinding((ConstraintLayout) rootView, imgClose,
                    ivPlaceHolder, placeHolder, progressBar, relativeLayout, rvNotification,
                    tvPlaceHolder, tvRateAllAsRead, tvTitle);
        }
        // Maps the failing numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
