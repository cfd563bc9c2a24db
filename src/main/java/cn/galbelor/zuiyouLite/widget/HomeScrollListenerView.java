package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps the home page's tab pager: while a sideways drag can still move that pager, the pages
 * around it are asked not to take the drag.
 */
public class HomeScrollListenerView extends FrameLayout {
    private final int touchSlop;
    private ViewPager2 pager;
    private float downX;
    private float downY;

    public HomeScrollListenerView(Context context) {
        this(context, null);
    }

    public HomeScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachViewPager(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pager != null && getParent() != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        getParent().requestDisallowInterceptTouchEvent(pager.canScrollHorizontally(dx > 0 ? -1 : 1));
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
