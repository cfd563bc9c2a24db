/*
 * Infers soft keyboard visibility from changes in the visible height of an activity window,
 * checked on each global layout pass of its decor view. The constructor registers layoutListener,
 * and watch builds a watcher and then sets the callback, which may stay null. A callback receives
 * the size of the height change in pixels.
 */
package app.collections;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityWatcher {

    public KeyboardHeightListener listener;
    public View decorView;
    /**
     * Visible height at the last reported change; 0 means no baseline has been taken yet.
     */
    public int lastHeight;

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }

    public KeyboardVisibilityWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect visibleRect = new Rect();
            decorView.getWindowVisibleDisplayFrame(visibleRect);
            int visibleHeight = visibleRect.height();

            System.out.println("" + visibleHeight);

            // The first pass only records a baseline, so no callback fires for it.
            if (lastHeight == 0) {
                lastHeight = visibleHeight;
                return;
            }

            if (lastHeight == visibleHeight) {
                return;
            }

            // Only changes above 200 pixels count: going from 1800 to 1000 reports shown with 800.
            // Smaller changes leave lastHeight untouched, so they add up against the old baseline.
            if (lastHeight - visibleHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardShown(lastHeight - visibleHeight);
                }

                lastHeight = visibleHeight;
                return;
            }

            if (visibleHeight - lastHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardHidden(visibleHeight - lastHeight);
                }

                lastHeight = visibleHeight;
            }
        }
    };

    public static void watch(Activity activity, KeyboardHeightListener listener) {
        KeyboardVisibilityWatcher watcher = new KeyboardVisibilityWatcher(activity);
        watcher.setListener(listener);
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

}
