/*
 * Wraps the view tree inflated from R.layout.activity_translate and exposes each required child as
 * a typed, non-null final field, so callers do not repeat ID lookups. Control enters through
 * either inflate overload, which inflates the layout and hands its root to bind, or goes straight
 * to bind for a tree that already exists. bind looks up every child by ID in a fixed order and
 * wraps the two included layouts in their own binding classes. It calls the private constructor
 * only once every lookup has succeeded. The resulting object holds nothing but these references,
 * and none of them can be reassigned after construction.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.prinero.koreandictionary.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every instance has passed all of the null checks.
 */
public final class ActivityTranslateBinding implements ViewBinding {
    /**
     * Kept private, unlike the child fields, and reached through getRoot; it is the same object
     * that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnCamera;

    @NonNull
    public final ImageView btnChat;

    @NonNull
    public final AppCompatImageView btnDelete;

    @NonNull
    public final TextView btnDesText;

    @NonNull
    public final ImageView btnKeyboard;

    @NonNull
    public final ImageView btnMicro;

    @NonNull
    public final TextView btnOrgText;

    @NonNull
    public final ImageView btnPen;

    @NonNull
    public final MaterialButton btnTrans;

    @NonNull
    public final TextView btnTranslate;

    @NonNull
    public final CardView cardBottom;

    @NonNull
    public final CardView cardInputText;

    @NonNull
    public final CardView cardLanguage;

    @NonNull
    public final ConstraintLayout constraintDownloadTranslate;

    @NonNull
    public final EditText edtInputText;

    @NonNull
    public final ImageView fabSwap;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View fakeView;

    /**
     * A nested binding over the included banner layout, not a View; its own fields reach the views
     * inside that include.
     */
    @NonNull
    public final LayoutAdsBannerBinding idLayoutAdsBanner;

    /**
     * Also a nested binding over an included layout; the include's root view is reached through
     * its getRoot.
     */
    @NonNull
    public final ItemTranslateBinding idLayoutTrans;

    @NonNull
    public final ImageView imgDownloadTranslate;

    @NonNull
    public final AppCompatImageView imgSpeakSrc;

    @NonNull
    public final ImageView imgThumbDownload;

    @NonNull
    public final LinearLayout ivSpeakSrc;

    /**
     * A ConstraintLayout Flow helper, which is itself a View subclass, so it is found by ID like
     * the other children.
     */
    @NonNull
    public final Flow layout;

    @NonNull
    public final RelativeLayout layoutEditText;

    @NonNull
    public final LinearLayout layoutLanguage;

    @NonNull
    public final RelativeLayout layoutSrcAction;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final RelativeLayout relaHeader;

    @NonNull
    public final RecyclerView rvAnalytics;

    @NonNull
    public final RecyclerView rvBottom;

    @NonNull
    public final TextView tvDidYouMean;

    @NonNull
    public final TextView tvDownloadTitle;

    @NonNull
    public final TextView tvLanguageDownload;

    @NonNull
    public final TextView tvSpeakSrc;

    @NonNull
    public final TextView txtTitle;

    /**
     * Stores the references exactly as given and checks nothing itself; it relies on bind, its
     * only caller, having already rejected every null.
     */
    private ActivityTranslateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
            @NonNull ImageView btnCamera, @NonNull ImageView btnChat,
            @NonNull AppCompatImageView btnDelete, @NonNull TextView btnDesText,
            @NonNull ImageView btnKeyboard, @NonNull ImageView btnMicro,
            @NonNull TextView btnOrgText, @NonNull ImageView btnPen,
            @NonNull MaterialButton btnTrans, @NonNull TextView btnTranslate,
            @NonNull CardView cardBottom, @NonNull CardView cardInputText,
            @NonNull CardView cardLanguage, @NonNull ConstraintLayout constraintDownloadTranslate,
            @NonNull EditText edtInputText, @NonNull ImageView fabSwap, @NonNull View fakeView,
            @NonNull LayoutAdsBannerBinding idLayoutAdsBanner,
            @NonNull ItemTranslateBinding idLayoutTrans, @NonNull ImageView imgDownloadTranslate,
            @NonNull AppCompatImageView imgSpeakSrc, @NonNull ImageView imgThumbDownload,
            @NonNull LinearLayout ivSpeakSrc, @NonNull Flow layout,
            @NonNull RelativeLayout layoutEditText, @NonNull LinearLayout layoutLanguage,
            @NonNull RelativeLayout layoutSrcAction, @NonNull ProgressBar progressbar,
            @NonNull RelativeLayout relaHeader, @NonNull RecyclerView rvAnalytics,
            @NonNull RecyclerView rvBottom, @NonNull TextView tvDidYouMean,
            @NonNull TextView tvDownloadTitle, @NonNull TextView tvLanguageDownload,
            @NonNull TextView tvSpeakSrc, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.btnCamera = btnCamera;
        this.btnChat = btnChat;
        this.btnDelete = btnDelete;
        this.btnDesText = btnDesText;
        this.btnKeyboard = btnKeyboard;
        this.btnMicro = btnMicro;
        this.btnOrgText = btnOrgText;
        this.btnPen = btnPen;
        this.btnTrans = btnTrans;
        this.btnTranslate = btnTranslate;
        this.cardBottom = cardBottom;
        this.cardInputText = cardInputText;
        this.cardLanguage = cardLanguage;
        this.constraintDownloadTranslate = constraintDownloadTranslate;
        this.edtInputText = edtInputText;
        this.fabSwap = fabSwap;
        this.fakeView = fakeView;
        this.idLayoutAdsBanner = idLayoutAdsBanner;
        this.idLayoutTrans = idLayoutTrans;
        this.imgDownloadTranslate = imgDownloadTranslate;
        this.imgSpeakSrc = imgSpeakSrc;
        this.imgThumbDownload = imgThumbDownload;
        this.ivSpeakSrc = ivSpeakSrc;
        this.layout = layout;
        this.layoutEditText = layoutEditText;
        this.layoutLanguage = layoutLanguage;
        this.layoutSrcAction = layoutSrcAction;
        this.progressbar = progressbar;
        this.relaHeader = relaHeader;
        this.rvAnalytics = rvAnalytics;
        this.rvBottom = rvBottom;
        this.tvDidYouMean = tvDidYouMean;
        this.tvDownloadTitle = tvDownloadTitle;
        this.tvLanguageDownload = tvLanguageDownload;
        this.tvSpeakSrc = tvSpeakSrc;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the top of the inflated tree narrowed to ConstraintLayout, where the ViewBinding
     * interface only promises a View; this is the view callers attach to the screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent; delegates to the three-argument overload.
     */
    @NonNull
    public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * called on it directly.
     */
    @NonNull
    public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout params match the parent's type, but always passes
        // false for attaching, so inflate returns the layout's own root rather than the parent,
        // which is the view bind has to receive.
        View root = inflater.inflate(R.layout.activity_translate, parent, false);
        // Attaching is done by hand after inflation, which keeps root pointing at the layout's top
        // view either way.
        if (attachToParent) {
            parent.addView(root);
        }
        // The addView above has already run when bind is called, so if bind throws, the inflated
        // view stays attached to parent.
        return bind(root);
    }

    /**
     * Either returns a fully populated binding or throws; it never returns a partial one. rootView
     * must be a ConstraintLayout because the final step casts it, so any other root class fails
     * with ClassCastException after all the lookups succeed.
     */
    @NonNull
    public static ActivityTranslateBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Each step writes id before its lookup, so a break leaves id holding exactly the ID that
        // failed, and reaching the return means no break happened. The checks run in field order,
        // so if both btnCamera and txtTitle are absent, the message names btnCamera.
        missingId: {
            id = R.id.appBarLayout;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself. Its result is assigned to the declared type through an unchecked generic
            // cast, so a view of a different class under this ID fails here with
            // ClassCastException rather than producing null.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCamera;
            ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btnChat;
            ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnDesText;
            TextView btnDesText = ViewBindings.findChildViewById(rootView, id);
            if (btnDesText == null) {
                break missingId;
            }

            id = R.id.btnKeyboard;
            ImageView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (btnKeyboard == null) {
                break missingId;
            }

            id = R.id.btnMicro;
            ImageView btnMicro = ViewBindings.findChildViewById(rootView, id);
            if (btnMicro == null) {
                break missingId;
            }

            id = R.id.btnOrgText;
            TextView btnOrgText = ViewBindings.findChildViewById(rootView, id);
            if (btnOrgText == null) {
                break missingId;
            }

            id = R.id.btnPen;
            ImageView btnPen = ViewBindings.findChildViewById(rootView, id);
            if (btnPen == null) {
                break missingId;
            }

            id = R.id.btnTrans;
            MaterialButton btnTrans = ViewBindings.findChildViewById(rootView, id);
            if (btnTrans == null) {
                break missingId;
            }

            // This resource ID is written btn_translate while the field is btnTranslate; the
            // lookup only uses the ID, so the layout and this line must stay in step if either is
            // renamed.
            id = R.id.btn_translate;
            TextView btnTranslate = ViewBindings.findChildViewById(rootView, id);
            if (btnTranslate == null) {
                break missingId;
            }

            id = R.id.card_bottom;
            CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardBottom == null) {
                break missingId;
            }

            id = R.id.card_input_text;
            CardView cardInputText = ViewBindings.findChildViewById(rootView, id);
            if (cardInputText == null) {
                break missingId;
            }

            id = R.id.cardLanguage;
            CardView cardLanguage = ViewBindings.findChildViewById(rootView, id);
            if (cardLanguage == null) {
                break missingId;
            }

            id = R.id.constraintDownloadTranslate;
            ConstraintLayout constraintDownloadTranslate = ViewBindings.findChildViewById(rootView, id);
            if (constraintDownloadTranslate == null) {
                break missingId;
            }

            id = R.id.edt_input_text;
            EditText edtInputText = ViewBindings.findChildViewById(rootView, id);
            if (edtInputText == null) {
                break missingId;
            }

            id = R.id.fabSwap;
            ImageView fabSwap = ViewBindings.findChildViewById(rootView, id);
            if (fabSwap == null) {
                break missingId;
            }

            id = R.id.fakeView;
            // Requests plain View, so any view class under this ID satisfies the lookup.
            View fakeView = ViewBindings.findChildViewById(rootView, id);
            if (fakeView == null) {
                break missingId;
            }

            id = R.id.idLayoutAdsBanner;
            // Found as a plain View because the include's root class is defined by the included
            // layout; the null check runs before the view is wrapped.
            View idLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutAdsBanner == null) {
                break missingId;
            }
            // Wraps the include in its own binding. Any exception thrown by that bind call
            // propagates out of this method before the remaining lookups below run.
            LayoutAdsBannerBinding binding_idLayoutAdsBanner = LayoutAdsBannerBinding.bind(idLayoutAdsBanner);

            id = R.id.idLayoutTrans;
            View idLayoutTrans = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutTrans == null) {
                break missingId;
            }
            // Same pattern as the banner: the null check first, then the nested bind, whose
            // failures also leave this method immediately.
            ItemTranslateBinding binding_idLayoutTrans = ItemTranslateBinding.bind(idLayoutTrans);

            id = R.id.imgDownloadTranslate;
            ImageView imgDownloadTranslate = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadTranslate == null) {
                break missingId;
            }

            id = R.id.imgSpeakSrc;
            AppCompatImageView imgSpeakSrc = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeakSrc == null) {
                break missingId;
            }

            id = R.id.img_thumb_download;
            ImageView imgThumbDownload = ViewBindings.findChildViewById(rootView, id);
            if (imgThumbDownload == null) {
                break missingId;
            }

            id = R.id.iv_speak_src;
            LinearLayout ivSpeakSrc = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakSrc == null) {
                break missingId;
            }

            id = R.id.layout;
            // A Flow sits in the hierarchy as a child View, so the same ID lookup finds it.
            Flow layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layoutEditText;
            RelativeLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditText == null) {
                break missingId;
            }

            id = R.id.layoutLanguage;
            LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguage == null) {
                break missingId;
            }

            id = R.id.layout_src_action;
            RelativeLayout layoutSrcAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutSrcAction == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.rela_header;
            RelativeLayout relaHeader = ViewBindings.findChildViewById(rootView, id);
            if (relaHeader == null) {
                break missingId;
            }

            id = R.id.rvAnalytics;
            RecyclerView rvAnalytics = ViewBindings.findChildViewById(rootView, id);
            if (rvAnalytics == null) {
                break missingId;
            }

            id = R.id.rvBottom;
            RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
            if (rvBottom == null) {
                break missingId;
            }

            id = R.id.tv_did_you_mean;
            TextView tvDidYouMean = ViewBindings.findChildViewById(rootView, id);
            if (tvDidYouMean == null) {
                break missingId;
            }

            id = R.id.tvDownloadTitle;
            TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadTitle == null) {
                break missingId;
            }

            id = R.id.tvLanguageDownload;
            TextView tvLanguageDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageDownload == null) {
                break missingId;
            }

            id = R.id.tv_speak_src;
            TextView tvSpeakSrc = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakSrc == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument here is non-null; the cast of
            // rootView is the one place the root's class is checked.
            return new ActivityTranslateBinding((ConstraintLayout) rootView, appBarLayout, btnBack,
                    btnCamera, btnChat, btnDelete, btnDesText, btnKeyboard, btnMicro, btnOrgText,
                    btnPen, btnTrans, btnTranslate, cardBottom, cardInputText, cardLanguage,
                    constraintDownloadTranslate, edtInputText, fabSwap, fakeView,
                    binding_idLayoutAdsBanner, binding_idLayoutTrans, imgDownloadTranslate,
                    imgSpeakSrc, imgThumbDownload, ivSpeakSrc, layout, layoutEditText,
                    layoutLanguage, layoutSrcAction, progressbar, relaHeader, rvAnalytics, rvBottom,
                    tvDidYouMean, tvDownloadTitle, tvLanguageDownload, tvSpeakSrc, txtTitle);
        }
        // Runs only after a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message. This local String may share the label's name
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so a caller that wants to handle
        // this failure from bind or inflate has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
