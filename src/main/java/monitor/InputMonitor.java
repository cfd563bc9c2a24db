/*
 * attach hooks the monitor onto the decor view's layout passes and detach unhooks it. On each pass
 * the window's visible frame is compared with the root height, and a report goes out only when the
 * shown or hidden answer flips.
 */
package monitor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible frame loses more than a
 * quarter of the root height, the keyboard counts as shown. The listener hears each change once.
 */
public class InputMonitor implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardStateListener {
        void onKeyboardState(boolean visible, int width, int height);
    }

    private KeyboardStateListener listener;
    private View rootView;
    /**
     * Starts false, so nothing is reported until the keyboard first counts as shown.
     */
    private boolean visible;
    private final Rect frame = new Rect();

    public void setKeyboardStateListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    public void attach(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            rootView = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null) {
            return;
        }
        rootView.getWindowVisibleDisplayFrame(frame);
        int rootHeight = rootView.getHeight();
        // Example: a 2000 px root with a visible frame bottom of 1200 gives 800, which is above
        // 500, so shown; a bottom of 1900 gives 100, so hidden.
        int keyboardHeight = rootHeight - frame.bottom;
        // rootHeight > 0 keeps a view that has not been laid out yet from counting as the keyboard
        // being shown.
        boolean nowVisible = rootHeight > 0 && keyboardHeight > rootHeight / 4;
        if (nowVisible != visible) {
            visible = nowVisible;
            if (listener != null) {
                // The hidden report passes height 0; width is always the visible frame's width.
                listener.onKeyboardState(visible, frame.width(), nowVisible ? keyboardHeight : 0);
            }
        }
    }
}
