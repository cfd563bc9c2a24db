/*
 * Binds TrendActivity's views to its package-private fields and routes taps on the back view to
 * its onClick. The constructor looks up each view by id, and unbind clears those fields and the
 * click listener. The binding can be cleared only once, because a second unbind throws.
 */
package cn.galbelor.zuiyouLite.ui.discovery;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.HomeScrollListenerView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class TrendActivity_ViewBinding implements Unbinder {
    public TrendActivity activity;

    public View backButton;

    @UiThread
    public TrendActivity_ViewBinding(final TrendActivity target, View view) {
        this.activity = target;

        // Butter Knife's required lookups throw if the id is missing or the view has the wrong
        // type, and the quoted text names the field in that error.
        target.mIndicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.listenerView = Utils.findRequiredViewAsType(view, R.id.scroll_listener, "field 'listenerView'", HomeScrollListenerView.class);
        target.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager2.class);
        this.backButton = Utils.findRequiredView(view, R.id.back, "method 'onClick'");

        // Taps reach onClick only through onThrottledClick, so any filtering that
        // ThrottledClickListener applies sits between the back view and finish().
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrendActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes a repeated unbind hit the check above.
        this.activity = null;

        target.mIndicator = null;
        target.listenerView = null;
        target.mPager = null;

        // The listener is removed first, so the view no longer holds a callback into the activity.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }
}
