/*
 * Replaces ViewPager's private scroller with a DurationScroller so page animations use a
 * caller-chosen duration and curve, and wraps touch interception and child removal so that
 * exceptions from ViewPager are caught and printed instead of propagating. Both constructors run
 * init, which must succeed before setDuration can work, because mCustomScroller stays null if the
 * field lookup fails before the scroller is created. setInterpolator can be called at any time,
 * since the curve is read on every frame of each scroll.
 */
package cn.galbelor.live.sticker.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * the compat for ViewPager
 * 1.if can not find view in child,not crash
 * 2.set duration for scroll
 */
public class ViewPagerCompat extends ViewPager {
    private DurationScroller mCustomScroller;
    private Interpolator mInterpolator;

    public ViewPagerCompat(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ViewPagerCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The Scroller is built with this view's context and a ScrollInterpolator, so the duration and
     * the curve both come from this class from then on.
     */
    private void init(@NonNull Context context) {
        try {
            // replace ViewPager's private scroller so the scroll duration can be controlled
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            mCustomScroller = new DurationScroller(context);
            mScroller.set(this, mCustomScroller);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A view without an id (getId() returning -1) has no resource name, so the catch logs the hex
     * value instead, for example "ffffffff".
     */
    private void logError(String msg) {
        String name = null;
        try {
            name = getResources().getResourceName(getId());
        } catch (Resources.NotFoundException e) {
            name = Integer.toHexString(getId());
        }
        Log.e("ViewPagerCompat", "resName:" + name + ", msg:" + msg);
    }

    /**
     * After an exception this returns false, so the pager does not take the gesture and touch
     * events continue to its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Throwable e) {
            logError("onInterceptTouchEvent");
        }
        return false;
    }

    @Override
    public void removeView(View view) {
        try {
            super.removeView(view);
        } catch (Throwable e) {
            logError("removeView");
            e.printStackTrace();
        }
    }

    @Override
    public void removeViewAt(int index) {
        try {
            super.removeViewAt(index);
        } catch (Throwable e) {
            logError("removeViewAt");
            e.printStackTrace();
        }
    }

    @Override
    public void removeViewInLayout(View view) {
        try {
            super.removeViewInLayout(view);
        } catch (Throwable e) {
            logError("removeViewInLayout");
            e.printStackTrace();
        }
    }

    @Override
    public void removeViews(int start, int count) {
        try {
            super.removeViews(start, count);
        } catch (Throwable e) {
            logError("removeViews");
            e.printStackTrace();
        }
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        try {
            super.removeViewsInLayout(start, count);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration is in milliseconds, and zero or below restores the default durations described
     * in DurationScroller.
     */
    public void setDuration(int duration) {
        mCustomScroller.setDuration(duration);
    }

    public void setInterpolator(Interpolator mInterpolator) {
        this.mInterpolator = mInterpolator;
    }

    /**
     * Uses the caller's interpolator if one is set, otherwise the curve (t-1)^5+1, which eases out
     * quickly: t=0 gives 0, t=0.5 gives 0.96875, and t=1 gives 1.
     */
    private class ScrollInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float t) {
            if (mInterpolator != null) {
                return mInterpolator.getInterpolation(t);
            }
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    }

    /**
     * Ignores the duration that ViewPager asks for whenever a positive duration has been set. For
     * example, after setDuration(600) both overloads scroll for 600 ms. After setDuration(0) the
     * five-argument call keeps the caller's value and the four-argument call uses 250 ms.
     */
    public class DurationScroller extends Scroller {
        public int duration;

        public DurationScroller(Context context) {
            super(context, new ScrollInterpolator());
        }


        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration <= 0 ? duration : this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration > 0 ? this.duration : 250);
        }
    }
}
