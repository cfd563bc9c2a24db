/*
 * A plain View that reports press-down and press-up through an optional PressListener while still
 * running the normal View dispatch. Without a listener it behaves exactly like View. Any exception
 * during dispatch is logged and the event reported as unhandled.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import analytics.log.ErrorLogger;

public class TouchListenerView extends View {
    public PressListener pressListener;
    public TouchListenerView(Context context) {
        super(context);
    }

    public void setOnPressListener(PressListener pressListener){
        this.pressListener = pressListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // super runs first in both paths, so normal View handling always happens before the
            // listener is called.
            if (pressListener == null) return super.dispatchTouchEvent(event);

            boolean ret = super.dispatchTouchEvent(event);
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    pressListener.onPressDown();
                    // Returning true for ACTION_DOWN keeps this view as the target of the rest of
                    // the gesture, so the matching ACTION_UP reaches onPressUp.
                    return true;

                case MotionEvent.ACTION_UP:
                    pressListener.onPressUp();
                    break;
            }
            return ret;
        } catch (Exception e) {
            ErrorLogger.d(e.getMessage());
            // Reporting false marks the event as not handled by this view.
            return false;
        }
    }

    public TouchListenerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PressListener{
        void onPressDown();
        void onPressUp();
    }
}
