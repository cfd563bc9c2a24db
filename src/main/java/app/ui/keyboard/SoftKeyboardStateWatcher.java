/*
 * Detects soft keyboard changes on each global layout pass of the root view by measuring how much
 * of the root view's height lies outside the window's visible frame. Rising above 200 dp while
 * closed records the height and notifies every listener of an open; falling below it while open
 * notifies a close. keyboardOpen keeps the last state between passes, so each change is reported
 * once.
 */
package app.ui.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }

    /**
     * Walked with a fail-fast iterator during notification, so a listener must not add or remove
     * listeners inside its callback; null entries are skipped.
     */
    public final List<SoftKeyboardListener> listeners = new LinkedList<>();
    public final View rootView;
    public int keyboardHeight;
    public boolean keyboardOpen = false;
    public Context context;

    /**
     * context must be set before the first layout pass, since onGlobalLayout converts dp with it.
     * This constructor sets it from the argument; the other takes it from rootView.
     */
    public SoftKeyboardStateWatcher(View rootView, Context context) {
        this(rootView, false);
        this.context = context;
    }

    /**
     * viewVisible seeds keyboardOpen, so true makes the first reported change a close; the watcher
     * registers itself here and this class never unregisters it.
     */
    public SoftKeyboardStateWatcher(View rootView, boolean viewVisible) {

        this.rootView = rootView;
        this.context = rootView.getContext();
        this.keyboardOpen = viewVisible;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public void addListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    public final void notifyKeyboardClosed() {
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public final void notifyKeyboardOpened(int keyboardHeightInPx) {
        keyboardHeight = keyboardHeightInPx;
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    public void removeListener(SoftKeyboardListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        final int screenHeight = rootView.getRootView().getHeight();
        // Example: root height 1920 with a visible frame from 0 to 1100 gives 820 px; at density
        // 2.0 the 200 dp threshold is 400 px, so this counts as open.
        final int keypadHeight = screenHeight - (r.bottom - r.top);

        // A height exactly at the threshold changes nothing in either state.
        if (!keyboardOpen && keypadHeight > dpToPx(context, 200)) {
            keyboardOpen = true;
            notifyKeyboardOpened(keypadHeight);
        } else if (keyboardOpen && keypadHeight < dpToPx(context, 200)) {
            keyboardOpen = false;
            notifyKeyboardClosed();
        }
    }

}
