package app.collections;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

/**
 * Reads the clipboard's text. checkClipboard, run when the app comes to the front, keeps the
 * latest text so it can still be read once the system hides the clipboard from the app.
 */
public final class ClipboardHelper {
    private static final ClipboardHelper INSTANCE = new ClipboardHelper();

    private String lastText = "";

    public static ClipboardHelper getInstance() {
        return INSTANCE;
    }

    public void checkClipboard() {
        String text = current();
        if (!TextUtils.isEmpty(text)) {
            lastText = text;
        }
    }

    /** The clipboard's text, else the last text checkClipboard saw, else "". */
    public String readClipboard() {
        String text = current();
        return TextUtils.isEmpty(text) ? lastText : text;
    }

    private String current() {
        ClipboardManager manager = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
