/*
 * Horizontal scroll view that reports its scroll offset, clamped to non-negative values, and
 * finger lifts to one OnScrollListener. EditLiteAudioCutView uses these callbacks to map the
 * offset to an audio start time and to seek when the user lets go.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import analytics.log.ErrorLogger;

public class EditLiteCutScrollView extends HorizontalScrollView {

    public OnScrollListener scrollListener;

    public EditLiteCutScrollView(Context context) {
        super(context);
    }

    public EditLiteCutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (scrollListener == null) {
                return super.dispatchTouchEvent(event);
            }
            // super runs before onPressUp, so the listener sees the scroll position after the up
            // event. Only ACTION_UP triggers the callback, not ACTION_CANCEL.
            boolean handled = super.dispatchTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollListener.onPressUp();
            }
            return handled;
        } catch (Exception e) {
            // Any exception during dispatch is logged and the event is reported as unhandled.
            ErrorLogger.error(e.getMessage());
            return false;
        }
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollListener != null) {
            // Negative overscroll offsets are clamped to 0, so listeners never receive a negative
            // position.
            scrollListener.onScroll(Math.max(scrollX, 0));
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollX);
        void onPressUp();
    }
}
