/*
 * Keeps download-activity info and privilege flags per user in static concurrent maps keyed by the
 * id that Account.INSTANCE reports at each call, plus one process-wide extra info string.
 * refreshActivityInfo fetches the profile, and onProfileLoaded hands its activityInfo to
 * updateActivityInfo, which stores or removes the current user's entry and posts
 * NotifyDataSetChangedEvent on the default EventBus. The readers look up the same current-user key
 * and fall back to 0 or false for guests and missing entries. setDownloadTimes edits the stored
 * object in place and also posts the event.
 */
package cn.galbelor.zuiyouLite.feature.account.activity;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.feature.account.Account;

import account.api.AccountApi;

import analytics.log.XlogLogger;

import app.account2.AccountDetail;

import app.json.JsonHelper;

import app.messages.NotifyDataSetChangedEvent;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * note: 用户活动信息管理类
 * <p>
 * 1. 按用户存储活动信息和特权标记
 * 2. 可从MyProfile刷新用户活动信息
 */
public class AccountActivityManager {

    /**
     * Entries for other user ids stay in the map after an account switch; every reader looks up
     * only the current user's id.
     */
    public static ConcurrentHashMap<Long, AccountActivityInfo> activityInfos = new ConcurrentHashMap<>();
    /**
     * Filled by setPrivilegeFlag; nothing in this class reads it.
     */
    public static ConcurrentHashMap<Long, Boolean> privilegeFlags = new ConcurrentHashMap<>();
    public static String privilegeKey = "download_privilege";
    public static String extraFlagKey = "extra_flag";

    /**
     * Kept non-null through setExtraInfo, which turns null or empty input into an empty string.
     */
    public static String extraInfo = "";

    /**
     * 获取下载次数
     */
    public static int getDownloadTimes() {
        if (Account.INSTANCE.isGuest()) return 0;
        int downloadTimes = 0;
        long userId = Account.INSTANCE.getUserId();
        AccountActivityInfo activityInfo = activityInfos.get(userId);
        if (null != activityInfo) {
            downloadTimes = activityInfo.getTotalTimes();
        }
        // Clamps a negative total to zero, e.g. a getTotalTimes of -2 returns 0.
        return Math.max(downloadTimes, 0);
    }

    public static boolean hasWmLiteTimes(){
        if (Account.INSTANCE.isGuest()) return false;
        long userId = Account.INSTANCE.getUserId();
        AccountActivityInfo activityInfo = activityInfos.get(userId);
        if (null != activityInfo) {
            return activityInfo.downloadTimesWmLite > 0;
        }
        return false;
    }

    /**
     * 是否有wm_no下载次数
     */
    public static boolean hasWmNoTimes(){
        if (Account.INSTANCE.isGuest()) return false;
        long userId = Account.INSTANCE.getUserId();
        AccountActivityInfo activityInfo = activityInfos.get(userId);
        if (null != activityInfo) {
            return activityInfo.downloadTimesWmNo > 0;
        }
        return false;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static String getExtraFlagKey() {
        return extraFlagKey;
    }

    public static boolean hasExtraInfo() {
        return !TextUtils.isEmpty(extraInfo);
    }

    /**
     * 是否有下载次数
     */
    public static synchronized boolean hasDownloadTimes() {
        return getDownloadTimes() > 0;
    }

    /**
     * 从我的信息中更新账号活动信息
     */
    public static void refreshActivityInfo() {
        XlogLogger.logDebug("download-updateAccountActivityInfo", " updateAccountActivityInfoFromMyProfile ");
        // The error consumer only logs, so a failed fetch leaves the stored entry unchanged.
        AccountApi.fetchMyProfile().subscribe(
                AccountActivityManager::onProfileLoaded,
                AccountActivityManager::onProfileLoadFailed);
    }

    public static void onProfileLoaded(AccountDetail accountDetail) {
        // A null activityInfo here makes updateActivityInfo remove the current user's entry.
        AccountActivityInfo activityInfo = accountDetail.activityInfo;
        updateActivityInfo(activityInfo);
    }

    public static void onProfileLoadFailed(Throwable throwable) {
        XlogLogger.logDebug("download-updateAccountActivityInfo", " updateAccountActivityInfoFromMyProfile my profile failed ");
    }

    /**
     * 设置额外信息，空值保存为空串
     */
    public static void setExtraInfo(String extraInfo) {
        AccountActivityManager.extraInfo = TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }

    /**
     * 更新活动相关信息，传入null时移除当前用户的信息
     */
    public static void updateActivityInfo(AccountActivityInfo info) {
        // Guests return before the event is posted, so no listener is notified.
        if (Account.INSTANCE.isGuest()) return;
        long userId = Account.INSTANCE.getUserId();
        if (null == info) {
            activityInfos.remove(userId);
            XlogLogger.logDebug("download-updateAccountActivityInfo", " ActivityInfo result: removed");
        } else {
            activityInfos.put(userId, info);
            XlogLogger.logDebug("download-updateAccountActivityInfo", " ActivityInfo result:" + JsonHelper.toJsonString(info));

        }
        // 通知活动信息已变化
        EventBus.getDefault().post(new NotifyDataSetChangedEvent());
    }

    /**
     * 更新下载记次
     *
     * @param wmNo wm_no次数
     * @param wmLite WM Lite次数
     * */
    public static void setDownloadTimes(int wmNo, int wmLite) {
        // There is no guest check here: with no stored entry nothing changes, yet the event below
        // is still posted.
        long userId = Account.INSTANCE.getUserId();
        AccountActivityInfo activityInfo = activityInfos.get(userId);
        if (null != activityInfo) {
            // Writes into the map's own object, so readers see the new counts without a put.
            activityInfo.downloadTimesWmNo = wmNo;
            activityInfo.downloadTimesWmLite = wmLite;
        }
        // 通知活动信息已变化
        EventBus.getDefault().post(new NotifyDataSetChangedEvent());
    }

    /**
     * 记录当前用户的特权标记
     */
    public static void setPrivilegeFlag(Boolean flag) {
        long userId = Account.INSTANCE.getUserId();
        // flag must not be null, since ConcurrentHashMap rejects null values with a
        // NullPointerException.
        privilegeFlags.put(userId, flag);
    }

}
