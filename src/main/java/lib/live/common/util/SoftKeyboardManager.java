/*
 * Detects the soft keyboard from heights. On each global layout of the root view's tree, it
 * compares the visible window frame with the root view's height and reports only changes between
 * open and closed. Listeners added through either add method share one list, which setListener
 * replaces as a whole. The constructor registers the layout listener at once.
 */
package lib.live.common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches a root view's visible height and tells its listeners when the soft keyboard opens (with
 * its height) or closes.
 */
public class SoftKeyboardManager implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Told when the keyboard opens or closes. */
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Adds nothing to its parent; it lets callers implement the listener under this name, and
     * Listener does the same.
     */
    public interface SoftKeyboardListener extends SoftKeyboardStateListener {
    }

    public interface Listener extends SoftKeyboardStateListener {
    }

    /** A keyboard covers at least this share of the root view's height. */
    private static final float MIN_KEYBOARD_SHARE = 0.15f;

    private final View rootView;
    /**
     * A copy-on-write list lets a listener add or remove listeners while onGlobalLayout is still
     * looping over them.
     */
    private final List<SoftKeyboardStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts closed, so a keyboard that is already up at the first layout is reported as opened.
     */
    private boolean open;

    public SoftKeyboardManager(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Passing null leaves no listeners at all.
     */
    public void setListener(SoftKeyboardStateListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // Covered height is the space below the visible frame. For example, a root height of 2000
        // and a visible bottom of 1200 give 800.
        int covered = screenHeight - visible.bottom;
        // The threshold is 15 % of the root height, 300 for a height of 2000. A covered height of
        // 800 counts as open, while 200 counts as closed. A height of 0, before layout, always
        // counts as closed.
        boolean nowOpen = screenHeight > 0 && covered > screenHeight * MIN_KEYBOARD_SHARE;
        // Only a switch between states is reported, so a height change while the keyboard stays
        // open produces no new onSoftKeyboardOpened.
        if (nowOpen == open) return;
        open = nowOpen;
        for (SoftKeyboardStateListener listener : listeners) {
            if (nowOpen) listener.onSoftKeyboardOpened(covered);
            else listener.onSoftKeyboardClosed();
        }
    }
}
