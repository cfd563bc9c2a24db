package ui.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import jo.RefreshContainer;

import po.ScrollStateListener;

public class CoordinatorScrollHelper {
    /**
     * Acts only when view is a CoordinatorLayout: turns off nested scroll on the refresh layout
     * and reports expanded or collapsed for each direct AppBarLayout child. Any Throwable is
     * printed and swallowed.
     */
    public static void attachScrollListener(View view, final RefreshContainer scroller, final ScrollStateListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                scroller.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup parent = (ViewGroup)view;
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            // With a total scroll range of 300, offset 0 reports expanded, -300
                            // reports collapsed, and -150 reports neither.
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                // fully expanded at offset 0, fully collapsed once the whole range is scrolled
                                listener.onScrollStateChanged(offset >= 0, appBarLayout.getTotalScrollRange() + offset <= 0);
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
