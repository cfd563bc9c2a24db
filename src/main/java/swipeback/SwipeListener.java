/*
 * Receives swipe-back progress with an edge flag, plus finish and cancel events.
 */
package swipeback;

/**
 * 滑动返回的监听器
 */
public interface SwipeListener {

    void onSwipe(float percent, int edgeFlag);

    void onSwipeFinish();

    void onSwipeCancel();

}
