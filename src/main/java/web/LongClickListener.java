package web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * A long press on a web view, reported with the link or image URL under the finger; presses on
 * anything else are left to the web view.
 */
public abstract class LongClickListener implements View.OnLongClickListener {

    public abstract boolean onLongClick(@NonNull String url);

    @Override
    public boolean onLongClick(View v) {
        if (!(v instanceof WebView)) {
            return false;
        }
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (result == null || result.getExtra() == null) {
            return false;
        }
        return onLongClick(result.getExtra());
    }
}
