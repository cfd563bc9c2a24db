/*
 * Returns true only when a click comes more than 20 and at most 400 ms after the last recorded
 * click; clicks over 400 ms apart become the recorded time and return false.
 */
package ui.widget;

import com.tencent.mars.xlog.Log;

public class SingleClick {
    public static long lastClickTime;

    public static boolean isSingleClick() {
        long currentTime = System.currentTimeMillis();
        Log.i("SingleClickUtil", "hasClick -> lastClickTime : " + lastClickTime + "  currentTime : " + currentTime);
        if (currentTime - lastClickTime <= 20L) {
            return false;
        }
        if (currentTime - lastClickTime > 400L) {
            lastClickTime = currentTime;
        } else {
            return true;
        }
        return false;
    }
}
