package lib.app.main.click;

import android.view.View;

import app.ui.ThrottledClickListener;

/**
 * Passes a click on to the wrapped listener, letting through one click per frame.
 */
public class SafeClickListener extends ThrottledClickListener {
    private final View.OnClickListener listener;

    public SafeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onThrottledClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
