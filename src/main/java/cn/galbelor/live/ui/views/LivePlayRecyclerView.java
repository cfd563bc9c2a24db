/*
 * A RecyclerView whose touch handling can be switched off. After setGlobalTouchAble(false) it
 * neither intercepts nor consumes touch events, so touches cannot scroll it, and each intercept
 * check is reported to the optional OnInterceptListener. While the flag is true, which is the
 * default, it behaves as a normal RecyclerView.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LivePlayRecyclerView extends RecyclerView {

    public static final String TAG = "live_house";
    private boolean isTouchAble = true;
    private OnInterceptListener listener;
    private MotionEvent lastMotionEvent;

    public static interface OnInterceptListener {
        void onIgnoreInterceptTouchEvent();
    }

    public LivePlayRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LivePlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the events to the children, and the listener is called every time
        // this method runs, not once per gesture.
        if (!isTouchAble) {
            if (listener != null) {
                listener.onIgnoreInterceptTouchEvent();
            }
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false means this view does not consume the event, so the gesture is handed
        // back toward the parent.
        if (!isTouchAble) {
            Log.d(TAG, "onTouchEvent s = " + e.getAction());
            return false;
        }
        return super.onTouchEvent(e);
    }

    public void setGlobalTouchAble(boolean isTouchAble) {
        this.isTouchAble = isTouchAble;
    }

    public void setTouchInterceptListener(OnInterceptListener listener) {
        this.listener = listener;
    }
}
