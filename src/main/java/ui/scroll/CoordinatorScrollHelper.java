/*
 * Only for a CoordinatorLayout, this disables the refresh layout's nested scrolling and listens to
 * each direct AppBarLayout child's offset. The listener hears whether the bar is fully expanded
 * and whether it is fully collapsed. Other views are ignored, and any Throwable is printed rather
 * than thrown.
 */
package ui.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class CoordinatorScrollHelper {
    public static void attachScrollListener(View view, final RefreshKernel scroller, final CoordinatorLayoutListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                // Nested scrolling is disabled even when no AppBarLayout child turns out to exist.
                scroller.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup parent = (ViewGroup)view;
                // Children are scanned from last to first, and every AppBarLayout found gets its
                // own listener, not just the first.
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            // For a range of 200, offset 0 reports expanded true and collapsed
                            // false; offset -200 reports false and true; offset -50 reports false
                            // and false.
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                // fully expanded at offset 0, fully collapsed once the whole range is scrolled
                                listener.onCoordinatorUpdate(offset >= 0, appBarLayout.getTotalScrollRange() + offset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
