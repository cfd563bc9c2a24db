package lib.common.ui.util;

import android.widget.TextView;

/** Text shown with a limit: longer text is cut and ends with an ellipsis. */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static void setLimitedText(TextView view, CharSequence text, int maxChars) {
        if (view == null) return;
        if (text == null) {
            view.setText("");
        } else if (maxChars > 0 && text.length() > maxChars) {
            view.setText(text.subSequence(0, maxChars) + "…");
        } else {
            view.setText(text);
        }
    }
}
