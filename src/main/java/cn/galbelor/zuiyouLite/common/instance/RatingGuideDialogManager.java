/*
 * Decides when to show a one-time rating dialog. It is active only when the "enable_rating_guide"
 * AB switch is on, and a stored "showed" flag stops it for good once the dialog has appeared. Feed
 * refreshes are counted per day in a preference holding JSON keyed by today's date. The tab-change
 * path shows the dialog once that count reaches 9; the post-new path shows it at once if the
 * device is online.
 */
package cn.galbelor.zuiyouLite.common.instance;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.api.abtest.AbTestManager;
import cn.galbelor.zuiyouLite.api.abtest.SwitchConfig;
import cn.galbelor.zuiyouLite.stat.rating.StatTracker;
import cn.galbelor.zuiyouLite.ui.dialog.RatingDialog;
import cn.galbelor.zuiyouLite.util.DateUtil;

import logging.Logger;
import com.solvevio.json.JsonUtils;
import com.solvevio.network.receiver.NetworkMonitor;

import org.json.JSONException;
import org.json.JSONObject;

public enum RatingGuideDialogManager {
    INSTANCE;

    private boolean mIsEnabled = false;
    /**
     * Mirrors the persisted showed flag so each call skips the preference read.
     */
    private boolean mIsShowed = false;
    /**
     * Today's refresh count, loaded here and raised by increaseReadPostNumByRefresh.
     */
    private int mReadPostPageNum = 0;

    /**
     * Runs once, on first access to INSTANCE; the count is loaded only when the guide is enabled
     * and has not yet been shown.
     */
    RatingGuideDialogManager() {
        SwitchConfig config = AbTestManager.getConfig("enable_rating_guide", SwitchConfig.class);
        if (config != null && config.enabled) {
            mIsEnabled = true;
        }
        mIsShowed = PrefsHelper.getPreferences().getBoolean("pref_bool_rating_guide_showed", false);
        if (mIsShowed || !mIsEnabled) {
            return;
        }

        String result = PrefsHelper.getPreferences().getString("pref_string_read_posts", null);
        if (TextUtils.isEmpty(result)) {
            mReadPostPageNum = 0;
        } else {
            JSONObject object = JsonUtils.parseJSONObject(result);
            // An unparsable stored string leaves the count at 0.
            if (object == null) {
                return;
            }
            // Only the entry for today's formatted date is used, so counts from earlier days start
            // over at 0.
            int readPostNum = object.optInt(DateUtil.format(System.currentTimeMillis()), 0);
            if (readPostNum > 0) {
                mReadPostPageNum = readPostNum;
            }
        }
    }

    /**
     * 累加用户浏览帖子的页数
     */
    public void increaseReadPostNumByRefresh() {
        if (mIsShowed || !mIsEnabled) {
            return;
        }

        SharedPreferences preferences = PrefsHelper.getPreferences();
        String result = preferences.getString("pref_string_read_posts", null);
        JSONObject object = null;
        if (!TextUtils.isEmpty(result)) {
            object = JsonUtils.parseJSONObject(result);
        }
        String currentDate = DateUtil.format(System.currentTimeMillis());
        // The count rises only when the stored object already holds today's key, so the first
        // refresh of a day writes 0. The second refresh writes 1, and the tenth writes 9.
        if (object != null && object.has(currentDate)) {
            mReadPostPageNum++;
        } else {
            mReadPostPageNum = 0;
        }

        // A fresh object replaces the stored one, so only today's key is kept and older dates are
        // dropped.
        object = new JSONObject();
        try {
            object.put(currentDate, mReadPostPageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PrefsHelper.getPreferences().edit().putString("pref_string_read_posts", object.toString()).apply();
        Logger.log("JSONObject:" + object);
    }

    /**
     * 切换 tab 时弹 dialog
     */
    public void mayShowRatingGuideDialogOnTabChange(Context context) {
        if (mIsShowed || !mIsEnabled) {
            return;
        }

        if (!NetworkMonitor.isConnected()) {
            return;
        }

        // With the counting above, this threshold is reached on the tenth refresh of the same day.
        if (mReadPostPageNum >= 9) {
            new RatingDialog(context).show();
            StatTracker.track("index");
            // Sets both the stored preference and the field, so this session and later launches
            // return early.
            PrefsHelper.getPreferences().edit().putBoolean("pref_bool_rating_guide_showed", true).apply();
            mIsShowed = true;
        }
    }

    /**
     * 发布一个新帖子后弹 dialog
     */
    public void mayShowRatingGuideDialogOnPostNew(Context context) {
        if (mIsShowed || !mIsEnabled) {
            return;
        }

        if (!NetworkMonitor.isConnected()) {
            return;
        }

        // No count check here: the dialog shows whenever the guide is enabled, not yet shown, and
        // the network is connected.
        new RatingDialog(context).show();
        StatTracker.track("index");
        PrefsHelper.getPreferences().edit().putBoolean("pref_bool_rating_guide_showed", true).apply();
        mIsShowed = true;
    }
}
