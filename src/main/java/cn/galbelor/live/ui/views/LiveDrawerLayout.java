/*
 * Customises a DrawerLayout so that its drawer gestures compete less with the live-room content.
 * It intercepts a move only for a horizontal swipe to the left outside pure mode, or a horizontal
 * swipe to the right while the right drawer is open. Pure mode is read from the LiveRoomContainer
 * passed to setContainerView, which must be set before the first touch arrives. Two helpers find
 * the topmost child under a point and check whether a child is the content view.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class LiveDrawerLayout extends DrawerLayout {

    public LiveDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public LiveDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks the children from last to first, which is topmost to bottommost in drawing order, and
     * returns the first one whose bounds hold the point, or null. Right and bottom edges are
     * excluded, so a child spanning 0–100 does not match x=100.
     */
    public View findTopChildUnder(int x, int y) {
        View none = null;
        int index = this.getChildCount() - 1;

        View child;
        while (true) {
            if (index < 0) {
                child = none;
                break;
            }

            child = this.getChildAt(index);
            if (x < child.getLeft() || x >= child.getRight() || y < child.getTop() || y >= child.getBottom()) {
                --index;
                continue;
            }
            break;
        }

        return child;
    }

    /**
     * A child whose gravity is NO_GRAVITY is the content; the cast needs the child to belong to a
     * DrawerLayout.
     */
    public boolean isContentView(View child) {
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) child.getLayoutParams();
        return params.gravity == Gravity.NO_GRAVITY;
    }

    private LiveRoomContainer contentView;

    // 当直播间模式选择了全屏模式的时候，不拦截滑动事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 右侧的列表是否处于滑动打开状态
        boolean isRightDrawerOpen = this.isDrawerOpen(Gravity.RIGHT);
        // 是否处于全屏直播模式
        boolean isPureMode = contentView.isPureMode();

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN records the start point, so each move is measured from the
            // finger-down point. The down event still goes to super so DrawerLayout can track the
            // gesture.
            mLastX = ev.getX();
            mLastY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float distanceX = ev.getX() - mLastX;
            float distanceY = ev.getY() - mLastY;
            // For example, dx=-30 and dy=10 counts as a horizontal left swipe and goes to super.
            // dx=5 and dy=40 is vertical and returns false, leaving the event to the children.
            boolean isRowMove = Math.abs(distanceX) > Math.abs(distanceY);
            // 只有非全屏模式下的横向左滑，或右侧列表打开时的横向右滑，才交给 DrawerLayout 处理
            boolean isSwipeLeft = !isPureMode && distanceX < 0f && isRowMove;
            boolean isSwipeRightWhenOpen = !isPureMode && distanceX > 0f && isRightDrawerOpen && isRowMove;
            if (!isSwipeLeft && !isSwipeRightWhenOpen) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private float mLastX;
    private float mLastY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setContainerView(LiveRoomContainer contentView) {
        this.contentView = contentView;
    }

}
