package lib.core.live.util;

import android.view.View;
import android.widget.TextView;

import cn.galbelor.live.utils.ViewUtils;

/**
 * View helpers of the live gift views.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void measureView(View view) {
        ViewUtils.measureView(view);
    }

    /** Shows text cut to maxLength characters with an ellipsis. */
    public static void setLimitedText(TextView view, String text, int maxLength) {
        if (view == null) return;
        if (text != null && text.length() > maxLength) text = text.substring(0, maxLength) + "…";
        view.setText(text);
    }
}
