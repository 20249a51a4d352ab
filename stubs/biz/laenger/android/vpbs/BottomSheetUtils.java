// Stand-in for the ViewPager bottom sheet UI library (biz.laenger.android.vpbs), written for this
// project. A bottom sheet drives its drag from the first nested-scrolling view it finds in its
// content; inside a ViewPager that can be a page that is not on screen. setupViewPager keeps
// nested scrolling enabled only in the page on screen and asks for a new layout when the page
// changes, so the sheet finds the visible page's scrolling view.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        final Runnable update = () -> {
            View page = findCurrentPage(viewPager);
            if (page == null) return;
            boolean changed = false;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                if (isDecor(child)) continue;
                changed |= setScrollingEnabled(child, child == page);
            }
            // Only a real change asks for a layout, so layout -> update -> layout cannot loop.
            if (changed) viewPager.requestLayout();
        };
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.post(update);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) viewPager.post(update);
            }
        });
        viewPager.addOnLayoutChangeListener(
                (v, l, t, r, b, ol, ot, or, ob) -> viewPager.post(update));
        viewPager.post(update);
    }

    private static boolean isDecor(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof ViewPager.LayoutParams && ((ViewPager.LayoutParams) lp).isDecor;
    }

    /** The page child whose left edge is nearest the scroll position of the selected item. */
    private static View findCurrentPage(ViewPager pager) {
        int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        int target = pager.getCurrentItem() * (pageWidth + pager.getPageMargin());
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (isDecor(child)) continue;
            int distance = Math.abs(child.getLeft() - pager.getPaddingLeft() - target);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    /** Returns whether any view's flag changed. */
    private static boolean setScrollingEnabled(View view, boolean enabled) {
        boolean changed = false;
        if ((view instanceof NestedScrollingChild || view instanceof ScrollingView
                || view instanceof ScrollView || view instanceof AbsListView)
                && view.isNestedScrollingEnabled() != enabled) {
            view.setNestedScrollingEnabled(enabled);
            changed = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changed |= setScrollingEnabled(group.getChildAt(i), enabled);
            }
        }
        return changed;
    }
}
