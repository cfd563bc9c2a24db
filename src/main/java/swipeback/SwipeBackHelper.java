/*
 * Holds per-activity swipe-back state: the activity, its SwipeBackLayout and the two flags that
 * decide whether the layout is attached. attachLayout must run before any method that uses
 * swipeLayout or sliderListener, because both stay null until then. Setters return this so calls
 * can be chained.
 */
package swipeback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;

/**
 * SwipeBack帮助器
 */

public class SwipeBackHelper {
    public Activity activity;
    public SwipeBackLayout swipeLayout;

    public boolean gestureEnabled = true;
    public boolean translucent = false;
    public PreviousPageSlider sliderListener;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackHelper addSwipeListener(SwipeListener listener) {
        swipeLayout.addSwipeListener(listener);
        return this;
    }

    public SwipeBackLayout getSwipeLayout() {
        return swipeLayout;
    }

    public final void updateSwipeMode() {
        // The layout stays attached while either the gesture or the translucent flag is true.
        if (gestureEnabled || translucent) {
            swipeLayout.attachActivity(activity);
        } else {
            swipeLayout.releaseActivity(activity);
        }
    }

    public void attachLayout() {
        Window window = activity.getWindow();
        // Every call makes the window and decor backgrounds transparent and replaces the layout
        // and slider. The layout is not added to the window here.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        swipeLayout = new SwipeBackLayout(activity);
        swipeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sliderListener = new PreviousPageSlider(this);
    }

    public void refresh() {
        updateSwipeMode();
    }

    public SwipeBackHelper removeSwipeListener(SwipeListener listener) {
        swipeLayout.removeSwipeListener(listener);
        return this;
    }

    /**
     * Only forwards to the layout; the translucent field is left unchanged.
     */
    public void setTranslucentPage(boolean translucent) {
        swipeLayout.setPageTranslucent(translucent);
    }

    public SwipeBackHelper setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
        // Changing the gesture flag updates attachment immediately.
        swipeLayout.setEnableGesture(gestureEnabled);
        updateSwipeMode();
        return this;
    }

    public SwipeBackHelper setEdgeSize(float percent) {
        swipeLayout.setEdgeSizePercent(percent);
        return this;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwipeBackHelper setTranslucent(boolean translucent) {
        // This does not call updateSwipeMode, so attachment changes only on the next refresh or
        // setGestureEnabled call. The slider listener is registered while translucent is true.
        this.translucent = translucent;
        sliderListener.setListenerEnabled(translucent);
        return this;
    }

    public SwipeBackHelper setSensitivity(float sensitivity) {
        swipeLayout.setSensitivity(sensitivity);
        return this;
    }

    public SwipeBackHelper setShadowAlpha(float alpha) {
        swipeLayout.setShadowAlpha(activity, alpha);
        return this;
    }

}
