package cn.galbelor.zuiyouLite.widget.dialog;

import android.app.Activity;

/**
 * The loading spinner over a screen while a request runs: the screen's progress hub.
 */
public final class LoadingDialog {
    private LoadingDialog() {
    }

    public static boolean isShowing(Activity activity) {
        return SdProgressHub.findHub(activity) != null;
    }

    public static void show(Activity activity) {
        SdProgressHub.showDefault(activity);
    }

    public static void dismiss(Activity activity) {
        SdProgressHub.dismissHub(activity);
    }
}
