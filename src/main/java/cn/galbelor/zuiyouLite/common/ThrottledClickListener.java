/*
 * Wraps a click listener. A click is forwarded only when at least intervalMs (1000 ms by default)
 * have passed since the last forwarded click; clicks inside that window are dropped.
 */
package cn.galbelor.zuiyouLite.common;

import android.view.View;

public class ThrottledClickListener implements View.OnClickListener {
    public View.OnClickListener delegate;
    public long lastClickTime = 0;
    public long intervalMs = 1000;

    public ThrottledClickListener(View.OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // The first click always passes because lastClickTime starts at 0. Clicks at t and t+400
        // ms forward only the first.
        if (System.currentTimeMillis() - this.lastClickTime >= this.intervalMs) {
            this.delegate.onClick(view);
            // Set after the delegate returns, so the window is measured from the end of the
            // handler. If the delegate throws, the time is not updated.
            this.lastClickTime = System.currentTimeMillis();
        }
    }
}
