/*
 * Fetches the ClipboardManager from the application context on each call and sets a plain-text
 * clip labelled "text"; a null text or a missing clipboard service leaves the clipboard unchanged.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.galbelor.base.BaseApplication;

/**
 * Puts plain text on the system clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
