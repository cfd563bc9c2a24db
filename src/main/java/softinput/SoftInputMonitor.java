package softinput;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: on every layout pass it compares the visible
 * frame with the window's height and reports shown/hidden with the keyboard's height.
 */
public class SoftInputMonitor implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onSoftInputChanged(boolean visible, int keyboardHeight, int windowHeight);
    }

    private Listener listener;
    private View decorView;
    private final Rect frame = new Rect();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void attach(Activity activity) {
        detach();
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            decorView = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (decorView == null || listener == null) {
            return;
        }
        decorView.getWindowVisibleDisplayFrame(frame);
        int windowHeight = decorView.getRootView().getHeight();
        int keyboardHeight = windowHeight - frame.bottom;
        // Less than a sixth of the window is taken by bars, not by a keyboard.
        boolean visible = windowHeight > 0 && keyboardHeight > windowHeight / 6;
        listener.onSoftInputChanged(visible, visible ? keyboardHeight : 0, windowHeight);
    }
}
