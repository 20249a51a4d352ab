// Stand-in for the slanted text banner UI library (com.haozhang.lib), written for this project.
// A View that draws a diagonal band across its top-right corner with its text written along the
// band. From XML it reads android:text, android:textColor and android:textSize when present.
package com.haozhang.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SlantedTextView extends View {

    // Framework attribute ids, in ascending order as obtainStyledAttributes requires.
    private static final int[] ATTRS = {
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text
    };

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bandPaint.setColor(0xFFF44336);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                context.getResources().getDisplayMetrics()));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            textPaint.setTextSize(a.getDimension(0, textPaint.getTextSize()));
            textPaint.setColor(a.getColor(1, textPaint.getColor()));
            CharSequence t = a.getText(2);
            if (t != null) text = t.toString();
            a.recycle();
        }
    }

    public SlantedTextView setText(String value) {
        text = value == null ? "" : value;
        invalidate();
        return this;
    }

    public String getText() {
        return text;
    }

    public SlantedTextView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float side = Math.min(w, getHeight());
        if (side <= 0f) return;
        // The band lies between two lines parallel to the corner's diagonal, at "corner
        // distances" (distance along the top edge plus along the right edge) outer and inner.
        float outer = side;
        float inner = side * 0.45f;
        band.reset();
        band.moveTo(w - outer, 0f);
        band.lineTo(w - inner, 0f);
        band.lineTo(w, inner);
        band.lineTo(w, outer);
        band.close();
        canvas.drawPath(band, bandPaint);

        float mid = (outer + inner) / 2f;
        float cx = w - mid / 2f;
        float cy = mid / 2f;
        canvas.save();
        canvas.rotate(45f, cx, cy);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
