/*
 * Carries the server's update-prompt settings as Gson reads them: closable and forced alert flags,
 * title and text, red-dot display and click behaviour, the server's current version and the alert
 * delay in seconds. Field initializers supply defaults for keys the JSON leaves out: no alerts,
 * red dot cleared on click and a 30-second delay.
 */
package cn.galbelor.zuiyouLite.data.update;

import android.text.TextUtils;

import androidx.annotation.Keep;

import analytics.log.XlogLogger;

import com.google.gson.annotations.SerializedName;

@Keep
public class ForceUpdateInfo {

    // 30秒
    public final static int DELAY_TIME_SECOND = 30;

    // 是否需要提醒用户版本更新,是否需要提醒用户更新(可关闭)
    public final static int FORCE_UPDATE_TYPE_CAN_CLOSE = 1;

    // 是否需要强制更新(不可关闭)
    public final static int IS_NEED_FORCE_UPDATE_CANT_CLOSE = 2;

    // 点击清除红点
    public final static int REDDOT_CLICK_CLEAN = 1;

    // 点击不清除红点
    public final static int REDDOT_CLICK_STAY = 2;

    @SerializedName("show_alert")
    private boolean showAlert = false;
    @SerializedName("show_force_alert")
    private boolean showForceAlert = false;

    @SerializedName("update_title")
    private String updateTitle;
    @SerializedName("update_text")
    private String updateText;
    @SerializedName("show_redpoint")
    private boolean showRedDot = false;
    @SerializedName("redpoint_status")
    private int redDotStyle = REDDOT_CLICK_CLEAN;

    @SerializedName("current_version")
    private String currentSerVersion;

    @SerializedName("alert_delta")
    private long showAlertDelay = DELAY_TIME_SECOND;

    public boolean isNewAlert() {
        return showAlert;
    }

    public boolean isShowForceAlert() {
        return showForceAlert;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    /**
     * Only redpoint_status 2 keeps the dot after a click; the default 1 or any other value clears
     * it.
     */
    public boolean isClickNotClearRedDot() {
        return redDotStyle == REDDOT_CLICK_STAY;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getNewServerVersion() {
        return TextUtils.isEmpty(currentSerVersion) ? "" : currentSerVersion;
    }

    /**
     * A zero or negative delay is replaced by 30 and written back to the field, so later calls
     * return 30 without rechecking. Each call also logs the value at error level.
     */
    public long getShowAlertDelaySeconds() {
        if (showAlertDelay <= 0) {
            showAlertDelay = DELAY_TIME_SECOND;
        }

        XlogLogger.logError("ForceUpdateInfo", "------:" + showAlertDelay);
        return showAlertDelay;
    }
}
