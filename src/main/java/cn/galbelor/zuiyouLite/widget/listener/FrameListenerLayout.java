/*
 * A FrameLayout that reports press, move and horizontal swipe gestures to an attached
 * FrameListener while still dispatching touches to its children. On down it records the raw X. On
 * up it turns that into a signed horizontal distance and fires a right or left scroll callback
 * beyond a fixed threshold. The listener finally receives each event with the default dispatch
 * result and decides what to return.
 */
package cn.galbelor.zuiyouLite.widget.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import touchlistener.FrameListener;
import touchlistener.FramePressListener;

public class FrameListenerLayout extends FrameLayout {

    public FrameListener pressListener;
    public float downX;//按下的X的位置，抬起后为X轴移动距离

    public FrameListenerLayout(@NonNull Context context) {
        super(context);
    }

    public FrameListenerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pressListener == null) return super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A true return from onPressDown consumes the down event, so children never see it
                // and downX keeps its previous value.
                if (pressListener.onPressDown()) return true;
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                pressListener.onPressUp();
                // Raw screen coordinates keep the distance independent of this view's own
                // position. For example, down at 100 and up at 300 gives 200.
                downX = ev.getRawX() - downX;//手指移动的X轴距离
                int offset = 140;//滑动超过offset判断是有效滑动
                // With the 140 threshold, 200 calls onScrollRight, -200 calls onScrollLeft, and
                // any value from -140 to 140 calls neither.
                if(downX > offset){//向右滑动
                    pressListener.onScrollRight();
                }
                if(downX < -offset){//向左滑动
                    pressListener.onScrollLeft();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                pressListener.onPressMove();
                break;
        }
        // Children always receive the event through the superclass dispatch, but the listener may
        // replace the result returned to the parent.
        return pressListener.onDispatchResult(ev, super.dispatchTouchEvent(ev));
    }

    public void setOnPressListener(FramePressListener pressListener) {
        this.pressListener = pressListener;
    }
}
