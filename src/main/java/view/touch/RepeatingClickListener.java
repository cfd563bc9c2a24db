/*
 * Turns a press and hold on a view into repeated clicks. A touch down clicks once at once, and the
 * repeat task clicks again after delayMillis and then every intervalMillis. An up, cancel or
 * outside touch clears pressedView, and the task stops repeating once it finds that field null.
 * Handler posts use the pressed view as their token, so callbacks can be removed per view.
 */
package view.touch;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class RepeatingClickListener implements View.OnTouchListener {

    public final Handler handler = new Handler();

    public final long delayMillis;
    public final long intervalMillis;
    public final View.OnClickListener clickListener;

    public View pressedView;
    public final Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            // A run that fires after the press ended finds pressedView null, so it neither clicks
            // nor reposts, and the repetition ends.
            if (null != pressedView) {
                // Clears the runs queued under this view before reposting itself, which keeps one
                // repeat pending. For example, with a delay of 400 and an interval of 100, clicks
                // come at 0, 400, 500, 600 and so on until release.
                handler.removeCallbacksAndMessages(pressedView);
                handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + intervalMillis);
                clickListener.onClick(pressedView);
            }
        }
    };

    public RepeatingClickListener(long delayMillis, long intervalMillis, View.OnClickListener runnable) {
        // The listener must be non-null and neither time may be negative. Zero is accepted, which
        // makes the repeat fire at the next handler turn.
        if (null == runnable) {throw new IllegalArgumentException("null runnable");}
        if (delayMillis < 0 || intervalMillis < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
        this.clickListener = runnable;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels any repeat left from an earlier press before scheduling the first
                // repeat. The view is then marked pressed, clicked once at once, and the event is
                // consumed.
                handler.removeCallbacks(repeatTask);
                handler.postAtTime(repeatTask, pressedView, SystemClock.uptimeMillis() + delayMillis);
                pressedView = v;
                pressedView.setPressed(true);
                clickListener.onClick(v);
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // pressedView is used without a check here, so these actions rely on an
                // ACTION_DOWN having reached this listener first.
                handler.removeCallbacksAndMessages(pressedView);
                pressedView.setPressed(false);
                pressedView = null;
                return true;

            default:
                break;
        }

        // Other actions, such as moves, are left unconsumed and do not affect the repetition.
        return false;
    }
}
