/*
 * Fills a caller's JSON object with the common fields attached to analytics events: user agent,
 * auto-play setting, a fixed audio flag, self-declared gender, age and interests, a one-shot push
 * id, and location. Profile fields come from the gender dialog manager while its dialog still
 * needs showing, and from the more-info dialog manager otherwise. The push id is cleared once
 * written, so only the first call after it is set carries it.
 */
package app.analytics3;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.LocalLocationManager;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.common.instance.SelectMoreInfoDlgManager;
import cn.galbelor.zuiyouLite.common.instance.LongStateHolder;

import app.net.apiconfig.UserAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the common params (UA, play_type, gender, age, location, ...)
 * into the given JSON object.
 */
public class AnalyticsParams {

    public static void fillParams(JSONObject params) {
        try {
            // Client user-agent (h_ua)
            params.put("h_ua", UserAgent.getInstance().getUserAgent(BaseApplication.getAppContext()));

            // Auto-play preference (play_type)
            if (MobileNetPlayConfig.getInstance().canAutoPlayOnMobile()) {
                // 1 when auto-play on a mobile network is allowed, else 0.
                params.put("play_type", 1);
            } else {
                params.put("play_type", 0);
            }

            // Audio flag, always 1
            params.put("audio", 1);

            // Self-declared profile info, taken from the gender dialog or the
            // more-info dialog.
            if (SelectGenderDlgManager.getInstance().isNeedShowDlg()) {
                // Only values the user changed are sent; an unchanged gender or age leaves its key
                // out.
                if (SelectGenderDlgManager.getInstance().isGenderTypeChanged()) {
                    params.put("h_gender", SelectGenderDlgManager.getInstance().getGenderType());
                }
                if (SelectGenderDlgManager.getInstance().isAgeTypeChanged()) {
                    params.put("h_age", SelectGenderDlgManager.getInstance().getAgeType());
                }
            } else {
                SelectMoreInfoDlgManager dlgManager = SelectMoreInfoDlgManager.instance;
                // 0 means nothing was selected, so the key is omitted rather than sent as 0.
                if (dlgManager.getSelectedGender() != 0) {
                    params.put("h_gender", dlgManager.getSelectedGender());
                }
                if (dlgManager.getSelectedAge() != 0) {
                    params.put("h_age", dlgManager.getSelectedAge());
                }
                if (dlgManager.getSelectedInterestIds().size() > 0) {
                    params.put("h_interest_list", new JSONArray(dlgManager.getSelectedInterestIds()));
                }
            }

            // Push message carry-over (h_push_pid): read it once, then clear.
            if (LongStateHolder.INSTANCE.hasValue()) {
                params.put("h_push_pid", LongStateHolder.INSTANCE.getValue());
                // Reset right after the put so a later call does not report the same push id
                // again.
                LongStateHolder.INSTANCE.reset();
            }

            // Location info
            LocalLocationManager.getInstance().putAddress(params);
        } catch (JSONException e) {
            // The exception is only printed; keys put before the failing put stay in params and
            // the rest are skipped.
            e.printStackTrace();
        }
    }
}
