/*
 * Moves the previous page's swipe layout sideways in step with this page's swipe progress, and
 * puts it back at 0 when the swipe finishes.
 */
package swipeback;

/**
 * 上一个页面的进度监听器
 */
public class PreviousPageSlider implements SwipeListener {
    public int slideDistance = 500;
    public SwipeBackHelper swipeBackHelper;

    public PreviousPageSlider(SwipeBackHelper swipeBackHelper) {
        this.swipeBackHelper = swipeBackHelper;
    }
    @Override
    public void onSwipe(float percent, int edgeFlag) {
        SwipeBackHelper previousHelper = SwipeBackManager.previousHelper(swipeBackHelper);
        if (previousHelper != null) {
            // With slideDistance 500: percent 0.5 gives -250 + 40 = -210, and percent 0.92 or more
            // gives 0. Percent 0 would give -460, but the next check replaces it with 0.
            float percentFixed = Math.min(-slideDistance * Math.max(1 - percent, 0) + 40, 0);
            previousHelper.getSwipeLayout().setX((int) percentFixed);
            if (percent == 0) {
                previousHelper.getSwipeLayout().setX(0);
            }
        }
    }

    @Override
    public void onSwipeFinish() {
        SwipeBackHelper previousHelper = SwipeBackManager.previousHelper(swipeBackHelper);
        if (previousHelper != null) {
            previousHelper.getSwipeLayout().setX(0);
        }
    }

    @Override
    public void onSwipeCancel() {
    }

    /**
     * Registers or removes this slider on the helper's swipe layout.
     */
    public void setListenerEnabled(boolean enabled) {
        if (enabled) {
            swipeBackHelper.addSwipeListener(this);
        } else {
            swipeBackHelper.removeSwipeListener(this);
        }
    }
}
