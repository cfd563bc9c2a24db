package touchlistener;

import android.view.MotionEvent;

/**
 * FrameListener that does nothing unless overridden: downs pass to the children and the
 * children's result is kept.
 */
public class FramePressListener implements FrameListener {
    @Override
    public boolean onPressDown() {
        return false;
    }

    @Override
    public void onPressMove() {
    }

    @Override
    public void onPressUp() {
    }

    @Override
    public void onScrollLeft() {
    }

    @Override
    public void onScrollRight() {
    }

    @Override
    public boolean onDispatchResult(MotionEvent event, boolean childResult) {
        return childResult;
    }
}
