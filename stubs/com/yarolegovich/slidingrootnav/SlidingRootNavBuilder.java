// Stand-in for the sliding root navigation UI library (com.yarolegovich.slidingrootnav), written
// for this project. inject() takes the activity's current content view (so call it after
// setContentView), inflates the menu layout behind it and returns the SlidingRootNav handle.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingRootNavBuilder {

    private final Activity activity;
    private int menuLayoutRes;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private int dragDistanceDp = 180;
    private float rootViewScale = 0.65f;
    private int rootViewElevationDp;
    private int rootViewYTranslationDp;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        menuLayoutRes = layoutRes;
        return this;
    }

    /** How far (in dp) the content slides right when the menu is open. */
    public SlidingRootNavBuilder withDragDistance(int dp) {
        dragDistanceDp = dp;
        return this;
    }

    /** Scale of the content when the menu is fully open. */
    public SlidingRootNavBuilder withRootViewScale(float scale) {
        rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        rootViewElevationDp = dp;
        return this;
    }

    /** Vertical shift (in dp) of the content when the menu is fully open. */
    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        rootViewYTranslationDp = dp;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) contentParent.removeView(content);
        else content = new FrameLayout(activity);

        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity);
        View menu = menuLayoutRes != 0
                ? LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false)
                : new FrameLayout(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        layout.setUp(menu, content,
                dragDistanceDp * density,
                rootViewScale,
                rootViewElevationDp * density,
                rootViewYTranslationDp * density,
                contentClickableWhenMenuOpened);
        contentParent.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (menuOpened) layout.showOpenedWithoutAnimation();
        return layout;
    }
}
