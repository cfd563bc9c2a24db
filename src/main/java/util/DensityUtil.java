package util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List set-up shared by the scrolling screens (the density conversions are DensityUtils').
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** A list that ends without the edge glow, as the app's lists do. */
    public static void setup(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
