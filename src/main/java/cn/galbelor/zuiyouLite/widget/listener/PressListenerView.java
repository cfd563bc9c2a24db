/*
 * A FrameLayout that notifies a PressListener of down and up events after its children have
 * handled them, leaving the dispatch result unchanged. Any exception thrown during dispatch or by
 * the listener is logged by its message, and the event is then reported as not handled.
 */
package cn.galbelor.zuiyouLite.widget.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.log.ErrorLogger;

public class PressListenerView extends FrameLayout {

    public interface PressListener {
        boolean onPressDown();

        boolean onPressUp();
    }

    public PressListener pressListener;

    public PressListenerView(@NonNull Context context) {
        super(context);
    }

    public PressListenerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (pressListener == null) return super.dispatchTouchEvent(ev);

            // Children handle the event first, so the listener sees down and up only after normal
            // dispatch. Its boolean return values are ignored.
            boolean result = super.dispatchTouchEvent(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressListener.onPressDown();
                    break;
                case MotionEvent.ACTION_UP:
                    pressListener.onPressUp();
                    break;
            }

            return result;
        } catch (Exception e) {
            ErrorLogger.logMessage(e.getMessage());
        }

        // Reached only after an exception was caught. Returning false reports the event as
        // unhandled to the parent.
        return false;
    }

    public void setOnPressListener(PressListener pressListener) {
        this.pressListener = pressListener;
    }
}
