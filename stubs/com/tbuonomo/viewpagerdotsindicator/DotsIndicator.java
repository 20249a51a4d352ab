// Stand-in for the dots indicator UI library (com.tbuonomo.viewpagerdotsindicator), written for
// this project. A horizontal LinearLayout with one round dot per ViewPager2 page; the dot of the
// selected page is wider and in the theme's accent colour. Tapping a dot selects its page.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {

    private final int dotSize;
    private final int dotMargin;
    private final int selectedColor;
    private final int unselectedColor;

    private ViewPager2 pager;
    private RecyclerView.Adapter<?> observedAdapter;

    /**
     * Restyles only when a page is selected, so the wide dot jumps at once; the library resizes
     * dots gradually as the page scrolls.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            refresh();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads no XML attributes, so app:dotsColor, app:selectedDotColor, app:dotsSize and
     * app:dotsSpacing are ignored and dots stay 8dp with 4dp margins, where the library applies
     * them.
     */
    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = Math.round(8 * density);
        dotMargin = Math.round(4 * density);
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        selectedColor = found ? value.data : 0xFF3F51B5;
        unselectedColor = 0xFFBDBDBD;
    }

    public void setViewPager2(@NonNull ViewPager2 viewPager2) {
        if (pager != null) pager.unregisterOnPageChangeCallback(pageCallback);
        pager = viewPager2;
        pager.registerOnPageChangeCallback(pageCallback);
        refresh();
    }

    private void refresh() {
        if (pager == null) return;
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        }
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        while (getChildCount() < count) addDot(getChildCount());
        int selected = pager.getCurrentItem();
        for (int i = 0; i < count; i++) styleDot(getChildAt(i), i == selected);
    }

    private void addDot(final int index) {
        View dot = new View(getContext());
        LayoutParams lp = new LayoutParams(dotSize, dotSize);
        lp.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
        dot.setLayoutParams(lp);
        dot.setOnClickListener(v -> {
            if (pager != null && index < getChildCount()) pager.setCurrentItem(index, true);
        });
        addView(dot);
    }

    private void styleDot(View dot, boolean selected) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dotSize / 2f);
        shape.setColor(selected ? selectedColor : unselectedColor);
        dot.setBackground(shape);
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        int width = selected ? dotSize * 2 : dotSize;
        if (lp.width != width) {
            lp.width = width;
            dot.setLayoutParams(lp);
        }
    }
}
