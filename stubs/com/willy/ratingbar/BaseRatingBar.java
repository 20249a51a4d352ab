// Stand-in for the ratingbar UI library (com.willy.ratingbar), written for this project.
// A View that draws a row of stars, keeps a rating in steps (default 0.5) and reports changes,
// from touch or from setRating, to its OnRatingChangeListener.
// From XML it reads android:numStars, android:rating and android:stepSize when present.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Extends View and draws its stars as paths, where the real library's BaseRatingBar is a
 * LinearLayout of star ImageViews; it also offers only rating get/set and the listener, not the
 * library's setters for star count, step size or indicator mode.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    // Framework attribute ids, in ascending order as obtainStyledAttributes requires.
    private static final int[] ATTRS = {
            android.R.attr.numStars, android.R.attr.rating, android.R.attr.stepSize
    };

    private int numStars = 5;
    private float stepSize = 0.5f;
    private float rating = 0f;
    private OnRatingChangeListener listener;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float starSize;
    private float gap;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Fixed grey and amber fills stand in for the star drawables that the real library takes
        // from its own attributes.
        emptyPaint.setColor(0xFFBDBDBD);
        filledPaint.setColor(0xFFFFC107);
        if (attrs != null) {
            // Reads the framework numStars, rating and stepSize attributes; the real library reads
            // its own srb_-prefixed attributes, which are ignored here.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            numStars = Math.max(1, a.getInt(0, numStars));
            rating = a.getFloat(1, rating);
            float step = a.getFloat(2, stepSize);
            if (step > 0f) stepSize = step;
            a.recycle();
        }
        rating = clamp(rating);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float value) {
        setRatingInternal(value, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener l) {
        listener = l;
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(numStars, value));
    }

    private void setRatingInternal(float value, boolean fromUser) {
        float v = clamp(value);
        if (v == rating) return;
        rating = v;
        invalidate();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float defStar = 36 * density;
        float defGap = 6 * density;
        int wantW = (int) (numStars * defStar + (numStars - 1) * defGap) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) defStar + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float availW = w - getPaddingLeft() - getPaddingRight();
        float availH = h - getPaddingTop() - getPaddingBottom();
        gap = 6 * density;
        starSize = Math.max(0f, Math.min(availH, (availW - (numStars - 1) * gap) / numStars));
        buildStar(starSize);
    }

    private void buildStar(float size) {
        star.reset();
        float c = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.45f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float px = c + (float) (r * Math.cos(angle));
            float py = c + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(px, py); else star.lineTo(px, py);
        }
        star.close();
    }

    private float startX() {
        float used = numStars * starSize + (numStars - 1) * gap;
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + Math.max(0f, (availW - used) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starSize <= 0f) return;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        float left = startX();
        for (int i = 0; i < numStars; i++) {
            float x = left + i * (starSize + gap);
            canvas.save();
            canvas.translate(x, top);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.clipRect(0f, 0f, starSize * fill, starSize);
                canvas.drawPath(star, filledPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (starSize > 0f) {
                    float raw = (event.getX() - startX()) / (starSize + gap);
                    float stepped = (float) Math.ceil(raw / stepSize - 1e-4f) * stepSize;
                    setRatingInternal(stepped, true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
