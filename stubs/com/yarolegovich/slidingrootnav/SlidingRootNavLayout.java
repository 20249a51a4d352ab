// Stand-in for the sliding root navigation UI library (com.yarolegovich.slidingrootnav), written
// for this project. A FrameLayout with the menu at the back and the activity content in front;
// opening slides, scales and shifts the content to reveal the menu. The content can be dragged
// open from the left edge, dragged or tapped closed when open; openMenu/closeMenu animate.
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles dragging with its own touch code instead of the ViewDragHelper the real library uses,
 * and offers no menu locking, right-side gravity or openMenu/closeMenu overloads taking an
 * animated flag.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private final List<DragListener> dragListeners = new ArrayList<>();
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private final int touchSlop;
    private final float edgeSize;

    private View menuView;
    private View rootView;
    private float dragDistance = 1f;
    private float rootScale = 1f;
    private float rootElevation;
    private float rootYTranslation;
    private boolean contentClickableWhenOpened = true;

    private float progress;
    private boolean opened;
    private boolean moving;
    private ValueAnimator animator;
    private float animatorTarget = -1f;

    private boolean dragging;
    private float downX, downY, startProgress;

    public SlidingRootNavLayout(Context context) {
        this(context, null);
    }

    public SlidingRootNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = 24 * context.getResources().getDisplayMetrics().density;
    }

    void setUp(View menu, View root, float dragDistancePx, float scale, float elevationPx,
               float yTranslationPx, boolean contentClickable) {
        menuView = menu;
        rootView = root;
        dragDistance = Math.max(1f, dragDistancePx);
        rootScale = scale;
        rootElevation = elevationPx;
        rootYTranslation = yTranslationPx;
        contentClickableWhenOpened = contentClickable;
        addView(menu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyProgress();
    }

    void showOpenedWithoutAnimation() {
        progress = 1f;
        opened = true;
        applyProgress();
    }

    /**
     * The real library also accepts drag and drag-state listeners on SlidingRootNavBuilder, which
     * this stub's builder lacks.
     */
    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    public void addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public void openMenu() {
        animateTo(1f);
    }

    @Override
    public void closeMenu() {
        animateTo(0f);
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    // ---- movement ----

    private void beginMove() {
        if (moving) return;
        moving = true;
        for (DragStateListener l : new ArrayList<>(dragStateListeners)) l.onDragStart();
    }

    private void setProgress(float value) {
        float p = Math.max(0f, Math.min(1f, value));
        if (p == progress) return;
        progress = p;
        applyProgress();
        for (DragListener l : new ArrayList<>(dragListeners)) l.onDrag(p);
    }

    private void endMove() {
        opened = progress >= 1f;
        if (!moving) return;
        moving = false;
        for (DragStateListener l : new ArrayList<>(dragStateListeners)) l.onDragEnd(opened);
    }

    private void cancelAnimator() {
        ValueAnimator a = animator;
        animator = null;
        animatorTarget = -1f;
        if (a != null) a.cancel();
    }

    private void animateTo(final float target) {
        if (animator != null && animatorTarget == target) return;
        if (animator == null && !moving && progress == target) return;
        cancelAnimator();
        dragging = false;
        beginMove();
        final ValueAnimator a = ValueAnimator.ofFloat(progress, target);
        a.setDuration(80 + (long) (220 * Math.abs(target - progress)));
        a.addUpdateListener(va -> {
            if (animator == va) setProgress((Float) va.getAnimatedValue());
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                if (animator != a) return; // cancelled or replaced
                animator = null;
                animatorTarget = -1f;
                setProgress(target);
                endMove();
            }
        });
        animator = a;
        animatorTarget = target;
        a.start();
    }

    private void applyProgress() {
        if (rootView == null) return;
        float s = 1f - (1f - rootScale) * progress;
        rootView.setPivotX(0f);
        rootView.setPivotY(rootView.getHeight() / 2f);
        rootView.setScaleX(s);
        rootView.setScaleY(s);
        // Translation is never negative, so the content only ever slides right; the real library
        // can mirror this for a menu on the right.
        rootView.setTranslationX(dragDistance * progress);
        rootView.setTranslationY(rootYTranslation * progress);
        rootView.setElevation(rootElevation * progress);
        if (menuView != null) menuView.setVisibility(progress > 0f ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyProgress();
    }

    // ---- touch ----

    private boolean isOnContent(float x, float y) {
        if (rootView == null) return false;
        float s = rootView.getScaleX();
        float l = rootView.getLeft() + rootView.getTranslationX();
        float t = rootView.getTop() + rootView.getPivotY() * (1f - s) + rootView.getTranslationY();
        return x >= l && x <= l + rootView.getWidth() * s && y >= t && y <= t + rootView.getHeight() * s;
    }

    private boolean canStartDrag() {
        return progress > 0f ? isOnContent(downX, downY) : downX <= edgeSize;
    }

    private boolean passedSlop(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startDrag(MotionEvent ev) {
        cancelAnimator();
        dragging = true;
        downX = ev.getX();
        startProgress = progress;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        beginMove();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (rootView == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return animator == null && progress > 0f && !contentClickableWhenOpened
                        && isOnContent(downX, downY);
            case MotionEvent.ACTION_MOVE:
                if (animator == null && !dragging && canStartDrag() && passedSlop(ev)) {
                    startDrag(ev);
                    return true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (rootView == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return canStartDrag();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && animator == null && canStartDrag() && passedSlop(ev)) startDrag(ev);
                if (dragging) setProgress(startProgress + (ev.getX() - downX) / dragDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animateTo(progress > 0.5f ? 1f : 0f);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && progress > 0f
                        && isOnContent(ev.getX(), ev.getY())) {
                    closeMenu();
                }
                return true;
            default:
                return true;
        }
    }
}
