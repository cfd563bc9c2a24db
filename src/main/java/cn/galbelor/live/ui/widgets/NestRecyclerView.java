/*
 * A vertical RecyclerView for use inside another scrolling parent: it keeps the parent from
 * intercepting touches until the list sits at its top or bottom edge and the finger keeps moving
 * past that edge. dispatchTouchEvent records the Y position on down. On each move it calls
 * isIntercept to set the two edge flags from the current Y, and when either flag is set it lets
 * the parent intercept and returns false for that event. setNestAble(false) turns the move check
 * off, so the parent stays blocked from the down event until up or cancel.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 解决RecyclerView嵌套带来的滑动冲突
 */
public class NestRecyclerView extends RecyclerView {

    /**
     * Y of the last move this list kept. A move handed to the parent does not update it, so later
     * moves are still compared against the same point.
     */
    private float mLastY = 0f;
    private boolean isTopToBottom = false;
    private boolean isBottomToTop = false;
    private boolean enableNest = true;

    public NestRecyclerView(Context context) {
        this(context,null);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void isIntercept(float nowY) {
        // 判断是否已滑到边界且继续向边界外滑动
        isTopToBottom = false;
        isBottomToTop = false;
        // With no children neither flag is set, so an empty list never releases the parent during
        // a move.
        if(getLayoutManager().getChildCount() > 0){
            boolean canUp = canScrollVertically(-1);// 是否还能向上滚动
            boolean canDown = canScrollVertically(1);// 是否还能向下滚动
            // Example: at the bottom, canDown is false; a move from Y 300 to Y 280 is an upward
            // drag, so isBottomToTop becomes true.
            if(!canDown && nowY < mLastY){
                isBottomToTop = true;
            }
            if(!canUp && nowY > mLastY){
                isTopToBottom = true;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                mLastY = ev.getY();
                //不允许父容器拦截自己的事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }break;
            case MotionEvent.ACTION_MOVE:{
                 if (!enableNest) {
                     break;
                 }
                float nowY = ev.getY();
                isIntercept(nowY);
                if (isBottomToTop || isTopToBottom){
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Super is not called, so the list does not scroll on this move; with
                    // interception re-allowed, the parent can take the gesture on a following
                    // event.
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = nowY;
            }break;
            case MotionEvent.ACTION_UP:{
                getParent().requestDisallowInterceptTouchEvent(false);
            }break;
            case MotionEvent.ACTION_CANCEL:{
                getParent().requestDisallowInterceptTouchEvent(false);
            }break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setNestAble(boolean enable){
        enableNest = enable;
    }
}
