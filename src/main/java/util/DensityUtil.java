package util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * List set-up shared by the scrolling screens (the density conversions are DensityUtils').
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** A pager that ends without the edge glow. */
    public static void setupPager(ViewPager2 pager) {
        View child = pager.getChildAt(0);
        if (child instanceof RecyclerView) {
            setup((RecyclerView) child);
        }
    }

    /** The pager's inner list (its child 0) without the edge glow. */
    public static void configure(View pagerChild) {
        if (pagerChild instanceof RecyclerView) {
            setup((RecyclerView) pagerChild);
        }
    }

    /** A list that ends without the edge glow, as the app's lists do. */
    public static void setup(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
