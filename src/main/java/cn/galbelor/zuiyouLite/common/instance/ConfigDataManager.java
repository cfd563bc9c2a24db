/*
 * Holds the server-fed app configuration as one shared instance and answers feature switches,
 * limits, domains and lists from it. Each getter falls back to a built-in default when the config
 * or the part it needs is absent. The config comes from two places: loadFromDiskCache parses
 * app_config.json in the app's files directory, and checkUpdate sends the cached version to the
 * config API and adopts a reply whose version is positive. After adopting a reply, checkUpdate
 * writes it back to that file and hands parts of it to other stores. Both paths post
 * AppConfigLoadedEvent after replacing appConfig, so listeners should read the getters once that
 * event arrives. The class also gathers CDN probe results into one report and refreshes the
 * app-detect list.
 */
package cn.galbelor.zuiyouLite.common.instance;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.DownloadDiagnostics;
import api.ConfigApi;
import app.callback.ResultCallback;
import app.cdn.CdnPreheater;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.AppDetectManager;
import cn.galbelor.zuiyouLite.common.BigQueryConfig;
import cn.galbelor.zuiyouLite.common.DeviceBlockChecker;
import cn.galbelor.zuiyouLite.common.PushHandler;
import cn.galbelor.zuiyouLite.common.VideoTimeoutConfig;
import cn.galbelor.zuiyouLite.common.manager.ReportReasonManager;
import cn.galbelor.zuiyouLite.data.ReportReasonResult;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.json.config.AppDetectList;
import cn.galbelor.zuiyouLite.json.config.CDNProbeConfigJson;
import cn.galbelor.zuiyouLite.json.config.ImporantAppConfig;
import cn.galbelor.zuiyouLite.status.api.config.StatusTag;
import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;

import com.google.gson.Gson;

import dnscache.LocalDnsCache;

import app.net.domain.ApiUrls;

import app.collections.CollectionUtils;
import app.collections.DeviceCheckKt;
import app.collections.TimeFormatter;

import app.info.ItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import app.json.JsonHelper;

import analytics.log.XlogLogger;

import app.messages.AppConfigLoadedEvent;

import probe.ProbeCallback;

import rx.Observable;
import rx.Subscriber;

import app.resource.StringResources;

import rx.schedulers.Schedulers;

import sg.selsavik.R;

import store.AppConfigStore;

import app.superlike.LikeSpecialEffect;
import app.superlike.LikeSpecialEffectCache;

import transfer.MediaDownloadUtil;

import util.FileUtils;
import util.NetworkUtils;

/**
 * Reached through getInstance. The constructor is public, so other code can still build separate
 * instances whose appConfig is not shared with the one getInstance returns.
 */
public class ConfigDataManager {

    /**
     * Null until a config with a positive version is loaded from disk or from the network. Every
     * getter checks both this field and its inner config before reading. A new config replaces the
     * whole object; the only in-place change in this class is getHomePageTabs removing interactive
     * tabs from its list.
     */
    public AppConfigJson appConfig;
    public ImporantAppConfig importantAppConfig = new ImporantAppConfig();
    public ResultCallback callback;

    public ConfigDataManager() {
    }

    /**
     * Delegates to the nested holder, whose static field is created when that holder class is
     * first initialised, so the shared instance is built on first use.
     */
    public static ConfigDataManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    /**
     * Null whenever appConfig, its config or its cdnServer is missing, so callers must handle a
     * null host.
     */
    public String getImageServer() {
        return (appConfig != null && appConfig.config != null && appConfig.config.cdnServer != null) ? appConfig.config.cdnServer.imageServer : null;
    }

    /** The host pictures are fetched from: the config's image server. */
    public String getDispatchDomain() {
        return getImageServer();
    }

    /**
     * Same null chain as getImageServer, but returns the video server from cdnServer.
     */
    public String getCdnDomain() {
        return (appConfig != null && appConfig.config != null && appConfig.config.cdnServer != null) ? appConfig.config.cdnServer.videoServer : null;
    }

    public String getApiHost() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.apiDomain : null;
    }

    /** The config has no switch for plain (unsealed) stat bodies, so they are always sealed. */
    public boolean isPlainEnabled() {
        return false;
    }

    /** The config has no switch to stop pulling pushes, so the pull stays scheduled. */
    public boolean isPullPushDisabled() {
        return false;
    }

    /** The config has no H.265 switch, so videos play from their origin (non-H.265) sources. */
    public boolean isH265Enabled() {
        return false;
    }

    /**
     * Exact opposite of hasConfig. Either one tells whether the config-backed getters will return
     * real values or their defaults.
     */
    public boolean isEmptyConfig() {
        return appConfig == null || appConfig.config == null;
    }

    public boolean isApmEnabled() {
        return appConfig != null && appConfig.config != null && appConfig.config.apmEnable;
    }

    /**
     * Uses the same sampling as isApiNetSimpleHit, so its random half is rolled again on every
     * call and two calls in a row can disagree.
     */
    public boolean isApiEventEnabled() {
        return isApiNetSimpleHit();
    }

    /**
     * Depends only on the user-id bucket and the config, so for a given user and config it always
     * gives the same answer.
     */
    public boolean isRecommendEventEnabled() {
        return isMidSimpleHit();
    }

    /** The config carries no age data, so no member counts as a minor here. */
    public boolean isMinor() {
        return false;
    }

    /**
     * Returns 0 when no guestDownloadPrivilege block is present, so a missing block means zero
     * guest downloads rather than unlimited ones.
     */
    public int getGuestDownloadTimes() {
        return (appConfig != null && appConfig.config != null && appConfig.config.guestDownloadPrivilege != null) ? appConfig.config.guestDownloadPrivilege.times : 0;
    }

    public int getGuestDownloadDurHours() {
        return (appConfig != null && appConfig.config != null && appConfig.config.guestDownloadPrivilege != null) ? appConfig.config.guestDownloadPrivilege.durHours : 0;
    }

    /**
     * A missing config, a zero value and a negative value all come back as 0.
     */
    public long getPrivilegeDownloadInterval() {
        return (appConfig != null && appConfig.config != null && appConfig.config.privilegeDownloadInterval > 0) ? appConfig.config.privilegeDownloadInterval : 0;
    }

    public boolean isShowSearchComplex() {
        return !(appConfig == null || appConfig.config == null || appConfig.config.showSearchComplex == null) && appConfig.config.showSearchComplex.enable;
    }

    public boolean isAutoClipBoardEnable() {
        return !(appConfig == null || appConfig.config == null) && appConfig.config.autoClipBoardEnable;
    }

    public boolean isShowProfileLikeComment() {
        return appConfig != null && appConfig.config != null && appConfig.config.showProfileLikeComment;
    }

    public boolean isCommentCardEnabled() {
        return appConfig != null && appConfig.config != null && appConfig.config.showCommentCard;
    }

    public boolean isMemberLikedSwitchEnabled() {
        return appConfig != null && appConfig.config != null && appConfig.config.memberLikedSwitch;
    }

    public AppConfigJson getAppConfigJson() {
        return appConfig;
    }

    public String getCommentHint() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.commentHint : null;
    }

    public String getSearchFriendsDesc() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.searchFriendsDesc : null;
    }

    /**
     * The server may turn off making new topics from the topic picker.
     */
    public boolean isTopicCreationDisabled() {
        return appConfig != null && appConfig.config != null && appConfig.config.topicCreateDisabled;
    }

    public boolean isCreateTopicDisabled() {
        return isTopicCreationDisabled();
    }

    public boolean isTopicCreateStyle() {
        return appConfig != null && appConfig.config != null && appConfig.config.topicCreateStyle == 1;
    }

    /**
     * A positive config value is used unchanged, and anything else falls back to 5 * 1000. For
     * example, 3000 gives 3000, while 0 or -1 gives 5000.
     */
    public int getVideoSwitchTime() {
        if (appConfig != null && appConfig.config != null && appConfig.config.videoSwitchTime > 0) {
            return appConfig.config.videoSwitchTime;
        } else {
            return (5 * 1000);
        }
    }

    public boolean isStatusCreationEnabled() {
        return appConfig != null && appConfig.config != null && appConfig.config.statusCreationSwitch;
    }

    /**
     * On a blocked device, interactive tabs are removed from the config's own list in place, so
     * later readers of appConfig, such as hasInteractiveTab, also see them gone. When the config
     * has no tabs, a new default list is built on each call, so callers that edit that list affect
     * nobody else.
     */
    public List<AppConfigJson.homePageTab> getHomePageTabs() {
        if (appConfig != null && appConfig.config != null && appConfig.config.listHomePageTabs != null
                && appConfig.config.listHomePageTabs.size() > 0) {
            // 判断是否是被屏蔽设备， 如果是互动tab页直接kill掉
            if (DeviceCheckKt.isBlockedDevice()) {
                List<AppConfigJson.homePageTab> homeTabList = appConfig.config.listHomePageTabs;
                if (!CollectionUtils.isEmpty(homeTabList)) {
                    // The explicit iterator is needed because removing entries inside a for-each
                    // loop would throw ConcurrentModificationException.
                    Iterator<AppConfigJson.homePageTab> iterator = homeTabList.iterator();
                    while (iterator.hasNext()) {
                        // 移除所有互动tab
                        AppConfigJson.homePageTab next = iterator.next();
                        if (next.isInteractive) {
                            iterator.remove();
                        }
                    }
                }
            }
            return appConfig.config.listHomePageTabs;
        }

        AppConfigJson.homePageTab tab1 = new AppConfigJson.homePageTab();
        tab1.tabName = StringResources.getString2(R.string.tabpage_title_recomnd);
        tab1.filterName = "all";

        AppConfigJson.homePageTab tab2 = new AppConfigJson.homePageTab();
        tab2.tabName = StringResources.getString2(R.string.tabpage_title_video);
        tab2.filterName = "video";

        AppConfigJson.homePageTab tab3 = new AppConfigJson.homePageTab();
        tab3.tabName = StringResources.getString2(R.string.tabpage_title_image);
        tab3.filterName = "imgtxt";

        // The default order is recommend ("all"), image ("imgtxt"), then video ("video"), because
        // tab3 is added before tab2.
        List<AppConfigJson.homePageTab> listHomePageTab = new LinkedList<>();
        listHomePageTab.add(tab1);
        listHomePageTab.add(tab3);
        listHomePageTab.add(tab2);

        return listHomePageTab;

    }

    /**
     * Compares filterName without regard to case against each valid top-level tab and one level of
     * sub-tabs, skipping null entries and entries that fail isVaild. For example, "VIDEO" matches
     * the default "video" tab. A null or empty name returns false without building the tab list.
     */
    public boolean isValidTab(String filterName){
        if (!TextUtils.isEmpty(filterName)) {

            List<AppConfigJson.homePageTab> listHomePageTabs = getHomePageTabs();

            for (AppConfigJson.homePageTab homePageTab : listHomePageTabs) {
                if (homePageTab != null && homePageTab.isVaild() && homePageTab.filterName.compareToIgnoreCase(filterName) == 0) {
                    return true;
                }
                if (homePageTab != null && homePageTab.isVaild() && CollectionUtils.isNotEmpty(homePageTab.subTabs)) {
                    for (AppConfigJson.homePageTab subTab : homePageTab.subTabs) {
                        if (subTab != null && subTab.isVaild() && subTab.filterName.compareToIgnoreCase(filterName) == 0) {
                            return true;

                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Searches only top-level tabs and returns the first one whose name matches without regard to
     * case. Unlike isValidTab it does not look into subTabs and does not call isVaild.
     */
    public AppConfigJson.homePageTab findHomePageTab(String filterName) {
        if (!TextUtils.isEmpty(filterName)) {

            List<AppConfigJson.homePageTab> listHomePageTabs = getInstance().getHomePageTabs();
            if (CollectionUtils.isNotEmpty(listHomePageTabs)) {
                for (AppConfigJson.homePageTab homePageTab : listHomePageTabs) {
                    if (homePageTab != null && homePageTab.filterName.compareToIgnoreCase(filterName) == 0) {
                        return homePageTab;
                    }
                }
            }

        }
        return null;
    }

    public boolean isStatusShowFb() {
        return appConfig != null && appConfig.config != null && appConfig.config.statusShowFb == 1;
    }

    public String getLoginDialogText() {
        return (appConfig != null && appConfig.config != null)
                ? appConfig.config.loginDialogText : null;
    }

    public boolean isTextureFix() {
        return appConfig != null && appConfig.config != null && appConfig.config.textureFix;
    }

    /**
     * When the config has no template tags, returns a new list of four tags with ids 2 to 5 on
     * each call.
     */
    public List<StatusTag> getStatusTemplateTags() {
        if (appConfig != null && appConfig.config != null
                && !CollectionUtils.isEmpty(appConfig.config.status_template_tags)) {
            return appConfig.config.status_template_tags;
        }
        StatusTag tag1 = new StatusTag(2, "Semua", "Semua");
        StatusTag tag2 = new StatusTag(3, "Baper", "Baper");
        StatusTag tag3 = new StatusTag(4, "Santuy", "Santuy");
        StatusTag tag4 = new StatusTag(5, "Sedih", "Sedih");
        List<StatusTag> list = new LinkedList<>();
        list.add(tag1);
        list.add(tag2);
        list.add(tag3);
        list.add(tag4);

        return list;
    }

    /**
     * Samples in two stages. The user's bucket (userId % 100) must be below midSimpleRandom, and a
     * new roll from 0 to 99 must be below apiSimpleRandom. With mid 20 and api 50, user 1234 falls
     * in bucket 34 and is always out. User 1215 falls in bucket 15 and is then in on about half of
     * its calls. Both percentages must be non-zero for any hit.
     */
    public boolean isApiNetSimpleHit() {
        if (appConfig != null && appConfig.config != null &&
                appConfig.config.apiNetSimple != null
                && appConfig.config.apiNetSimple.midSimpleRandom != 0
                && appConfig.config.apiNetSimple.apiSimpleRandom != 0) {
            long c = Account.INSTANCE.getUserId() % 100;
            return c < appConfig.config.apiNetSimple.midSimpleRandom && ((int) (Math.random() * 100)) < appConfig.config.apiNetSimple.apiSimpleRandom;
        }
        return false;
    }

    /**
     * Keeps the same gate as isApiNetSimpleHit, so apiSimpleRandom must be non-zero, but then
     * decides by the user bucket alone.
     */
    public boolean isMidSimpleHit() {
        if (appConfig != null && appConfig.config != null &&
                appConfig.config.apiNetSimple != null
                && appConfig.config.apiNetSimple.midSimpleRandom != 0
                && appConfig.config.apiNetSimple.apiSimpleRandom != 0) {
            long c = Account.INSTANCE.getUserId() % 100;
            return c < appConfig.config.apiNetSimple.midSimpleRandom;
        }
        return false;
    }

    /**
     * Buckets users by userId % 100. With dohDiagnosePercent 10, only buckets 0 to 9 hit, and a
     * percent of 0 turns the check off.
     */
    public boolean isDohDiagnoseHit() {
        if (appConfig != null && appConfig.config != null &&
                appConfig.config.apiNetSimple != null) {
            if (appConfig.config.apiNetSimple.dohDiagnosePercent == 0) {
                return false;
            }
            long c = Account.INSTANCE.getUserId() % 100;
            return c < appConfig.config.apiNetSimple.dohDiagnosePercent;
        }
        return false;
    }

    /**
     * Without configured login types, returns a new list on each call holding facebook, google and
     * phone, in that order.
     */
    public List<AppConfigJson.LoginType> getLoginTypes() {
        if (appConfig != null && appConfig.config != null && !CollectionUtils.isEmpty(appConfig.config.loginTypes)) {
            return appConfig.config.loginTypes;
        }
        List<AppConfigJson.LoginType> loginTypes = new ArrayList<>();
        final AppConfigJson.LoginType login1 = new AppConfigJson.LoginType("facebook", "FaceBook");
        final AppConfigJson.LoginType login2 = new AppConfigJson.LoginType("google", "Google");
        final AppConfigJson.LoginType login3 = new AppConfigJson.LoginType("phone", "Phone Number");
        loginTypes.add(login1);
        loginTypes.add(login2);
        loginTypes.add(login3);
        return loginTypes;
    }

    public boolean isLowAsusEnable() {
        return appConfig != null && appConfig.config != null && appConfig.config.isLowAsusEnable();
    }

    /**
     * Keeps a per-day launch count in the common preferences. If no last time is stored yet, the
     * default is now, which counts as the same day, so the count becomes 0 + 1 = 1. On a new day
     * the count is reset to 1. In this class it is called only after a network config has been
     * applied.
     */
    public void recordAppStartTime() {
        SharedPreferences sp = AppStorage.getCommonPrefs();
        SharedPreferences.Editor editor = sp.edit();
        if (!TimeFormatter.isSameDay(sp.getLong("last_app_start_time", System.currentTimeMillis()), System.currentTimeMillis())) {
            editor.putInt("today_app_start_time", 1);
        } else {
            editor.putInt("today_app_start_time", sp.getInt("today_app_start_time", 0) + 1);
        }
        editor.putLong("last_app_start_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * The fallbacks are 1950 for the minimum, 2009 for the maximum and 1995 for the preselected
     * year. Configured values are returned as they are, with no check that min <= select <= max.
     */
    public int getUserBornMinYear() {
        return (appConfig != null && appConfig.config != null && appConfig.config.userBornConfig != null) ?
                appConfig.config.userBornConfig.minYear : 1950;
    }

    public int getUserBornMaxYear() {
        return (appConfig != null && appConfig.config != null && appConfig.config.userBornConfig != null) ?
                appConfig.config.userBornConfig.maxYear : 2009;
    }

    public int getUserBornSelectYear() {
        return (appConfig != null && appConfig.config != null && appConfig.config.userBornConfig != null) ?
                appConfig.config.userBornConfig.selectYear : 1995;
    }


    public AppConfigJson.PostDetailAdvertise getPostDetailAdvertise() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.postDetailAdvertise : null;
    }

    public String getReviewRemind() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.reviewRemind : null;
    }

    public AppConfigJson.PraiseDialogConfig getPraiseDialogConfig() {
        return (appConfig != null && appConfig.config != null && appConfig.config.praiseDialogConfig != null) ?
                appConfig.config.praiseDialogConfig : null;
    }

    public boolean isStatNewPush() {
        return appConfig != null && appConfig.config != null && appConfig.config.statNewPush;
    }

    public boolean isCustomAuthHttpsEnable() {
        return appConfig != null && appConfig.config != null && appConfig.config.customAuthHttpsEnable;
    }

    /**
     * Without a statDomain block it passes "" to ApiUrls.getStatUrl, which decides what an empty
     * domain yields.
     */
    public String getStatDomain() {
        if (appConfig != null && appConfig.config != null && appConfig.config.statDomain != null) {
            return ApiUrls.getStatUrl(appConfig.config.statDomain.domain);
        }
        return ApiUrls.getStatUrl("");
    }

    /**
     * Unlike most switches here, this one defaults to true when there is no config, so comment
     * notifications show until a config turns them off.
     */
    public boolean isShowNotifyComment() {
        return appConfig == null || appConfig.config == null || appConfig.config.showNotifyComment;

    }

    /** The experiment group the config puts this client in ("" when none). */
    public String getAbTag() {
        return (appConfig != null && appConfig.config != null && appConfig.config.abTag != null) ? appConfig.config.abTag : "";
    }

    public String getGuestNotifyDes() {
        return (appConfig != null && appConfig.config != null
                && appConfig.config.guestDownloadPrivilege != null) ? appConfig.config.guestDownloadPrivilege.notifyDes
                : "";
    }

    public boolean isVideoPlayErrorDetectEnable() {
        return appConfig != null && appConfig.config != null
                && appConfig.config.apiNetSimple != null && appConfig.config.apiNetSimple.videoPlayErrorDetectEnable == 1;
    }

    public ItemInfo getHomeFloatingIcon() {
        return (appConfig != null && appConfig.config != null)
                ? appConfig.config.homeFloatingIcon : null;
    }

    public List<AppConfigJson.StatusBanner> getStatusBannerList() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.statusBannerList : null;
    }

    public boolean isSplashOn() {
        return appConfig != null && appConfig.config != null && appConfig.config.splashOn == 1;
    }

    public List<Long> getTopicWhiteListIds() {
        if (appConfig != null && appConfig.config != null)
            return appConfig.config.topicWhiteListIds;
        return null;
    }

    /**
     * Returns "" only when there is no config. A config without the field can still return null.
     */
    public String getApiBackUpDomain() {
        return (appConfig != null && appConfig.config != null)
                ? appConfig.config.apiBackUpDomain : "";
    }

    @Nullable
    public List<AppConfigJson.PostUninterestReasons> getUninterestPostReasons() {
        return (appConfig != null && appConfig.config != null
                && appConfig.config.uninterestReasons != null) ? appConfig.config.uninterestReasons.postReason : null;
    }

    @Nullable
    public String getUninterestOtherReasonHint() {
        return (appConfig != null && appConfig.config != null
                && appConfig.config.uninterestReasons != null) ? appConfig.config.uninterestReasons.otherReasonHint : null;
    }

    @Nullable
    public String getUninterestHashTagTitle() {
        return (appConfig != null && appConfig.config != null
                && appConfig.config.uninterestReasons != null) ? appConfig.config.uninterestReasons.hashTagTitle : null;
    }

    @Nullable
    public List<Long> getUninterestTopic() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.uninterestTopic : null;
    }

    @Nullable
    public ReportReasonResult getReportReasons() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.reportReasons : null;
    }

    /** Text of the report dialog's custom-report button; null keeps the layout's own text. */
    @Nullable
    public String getCustomReportTitle() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.customReportTitle : null;
    }

    @Nullable
    public AppConfigJson.ReportOriginal getOriginReasons() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.originReasons : null;
    }

    /**
     * A device matches an entry when its SDK level is strictly above the entry's sysVersion and
     * the entry's brand text, in lower case, contains the device brand. For example, an entry with
     * brand "samsung" and sysVersion 28 matches a Samsung device on SDK 29 but not one on SDK 28.
     * Any exception thrown before a match, such as from a null entry, is printed and the result is
     * false.
     */
    public boolean isBgUnloadDevice() {
        try {
            if (appConfig != null && appConfig.config != null && CollectionUtils.isNotEmpty(appConfig.config.bgUnloadDevInfo)) {
                for (AppConfigJson.DeviceInfo deviceInfo : appConfig.config.bgUnloadDevInfo) {
                    if (Build.VERSION.SDK_INT > deviceInfo.sysVersion
                            && !TextUtils.isEmpty(deviceInfo.brand)
                            && deviceInfo.brand.toLowerCase().contains(Build.BRAND.toLowerCase())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rolls again on every call through isPercentHit, so repeated calls can differ even with the
     * same config.
     */
    public boolean isImagesReportMonitorHit() {
        if (appConfig != null && appConfig.config != null) {
            return isPercentHit(appConfig.config.imagesReportMonitor);
        }
        return false;
    }
    public boolean isPushMonitorHit(){
        if (appConfig != null && appConfig.config != null) {
            return isPercentHit(appConfig.config.pushMonitor);
        }
        return false;
    }
    /**
     * Uses DeviceBlockChecker against the config's device list, and this check and the two others
     * like it are false when there is no config.
     */
    public boolean isWorkManagerBlocked() {
        return appConfig != null && appConfig.config != null
                && DeviceBlockChecker.isDeviceBlocked(appConfig.config.workManagerBlockDevices);
    }

    public boolean isAccountAliveDisabled() {
        return appConfig != null && appConfig.config != null
                && DeviceBlockChecker.isDeviceBlocked(appConfig.config.accountAliveBlockDevices);
    }

    /** Seconds between two account keep-alive syncs (0: the keep-alive's own default). */
    public long getAccountAliveConfig() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.aliveInterval : 0L;
    }

    public AppConfigJson.StartupMainConfig getStartupMainConfig() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.startupMainConfig : null;
    }

    public boolean isStartMainDisabled() {
        return appConfig != null && appConfig.config != null
                && DeviceBlockChecker.isDeviceBlocked(appConfig.config.startMainProcessBlockDevices);
    }

    /**
     * rate is a percent. Math.random() * 100, truncated, gives 0 to 99, so a rate of 30 hits about
     * 30% of the time. A rate of 100 or more always hits, and 0 or less never does.
     */
    public final boolean isPercentHit(int rate) {
        if (rate <= 0) {
            return false;
        }
        return (int) (Math.random() * 100) < rate;
    }

    public boolean isFirebaseSmsEnabled() {
        return appConfig != null
                && appConfig.config != null
                && appConfig.config.firebaseSmsEnable == 1;
    }

    /**
     * Never returns null: when the config lacks taskCenter, a fresh default built by
     * createDefaultTaskCenterConfig is returned.
     */
    public AppConfigJson.TaskCenterConfig getTaskCenterConfig() {
        return (appConfig != null && appConfig.config != null
                && appConfig.config.taskCenter != null) ? appConfig.config.taskCenter
                : AppConfigJson.TaskCenterConfig.createDefaultTaskCenterConfig();
    }

    public String getAuditorRoleSource() {
        return (appConfig != null && appConfig.config != null && appConfig.config.auditorRole != null) ?
                appConfig.config.auditorRole.source : null;
    }

    public boolean isAmpInsightEnable() {
        return appConfig != null && appConfig.config != null && appConfig.config.ampInsightEnable;
    }

    public boolean isAuditor() {
        return appConfig != null && appConfig.config != null
                && appConfig.config.auditorRole != null
                && appConfig.config.auditorRole.isAuditor;
    }

    /**
     * Returns 0 when postCreateRecTag is absent. Otherwise the lookup by type is done by
     * postCreateRecTag itself.
     */
    public long getCreateImgPostRecTagId(String type) {
        return (appConfig != null && appConfig.config != null
                && appConfig.config.postCreateRecTag != null) ?
                appConfig.config.postCreateRecTag.getCreateImgPostRecTagId(type) : 0L;
    }

    public long getCreateVideoPostRecTagId(String type) {
        return (appConfig != null && appConfig.config != null && appConfig.config.postCreateRecTag != null) ?
                appConfig.config.postCreateRecTag.getCreateVideoPostRecTagId(type) : 0L;
    }

    /**
     * Hands all configured URLs to CdnPreheater and returns its map of futures. Success and error
     * callbacks both add to the same result list, so a failed probe still counts toward the total
     * that triggers the report.
     */
    public Map<String, Future<?>> probeCdnUrls(final CDNProbeConfigJson json) {
        final List<HashMap<String, Object>> probeResults = new ArrayList<>();
        return CdnPreheater.checkCdnUrls(json.getUrls(), new ProbeCallback() {
            @Override
            public void onComplete(CDNProbeData cdnProbeData) {
                collectProbeResult(cdnProbeData, probeResults, json);
            }

            @Override
            public void onError(CDNProbeData cdnProbeData, Exception e) {
                collectProbeResult(cdnProbeData, probeResults, json);
            }
        });
    }

    /**
     * The report goes out only when the list size equals the URL count. It is sent once, carrying
     * every result as JSON, and the force-detect flag comes from whichever result arrived last.
     * Exceptions are printed and the result is dropped.
     */
    public final void collectProbeResult(CDNProbeData cdnProbeData, List<HashMap<String, Object>> probeResults, CDNProbeConfigJson probeConfig) {
        try {
            probeResults.add(cdnProbeData.buildData());
            if (probeResults.size() == probeConfig.getUrls().size()) {
                DownloadDiagnostics.reportVideoDetect((new Gson()).toJson(probeResults), cdnProbeData.isForceDetect(), probeConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "key_use_low_qunality" preference once and keeps it in lowQualityCache. Later
     * calls return the cached value without touching storage.
     */
    public boolean isUseLowQuality() {
        if (lowQualityCache == null) {
            boolean useLowQuality = AppStorage.getCommonPrefs().getBoolean("key_use_low_qunality", false);
            lowQualityCache = useLowQuality;
            return useLowQuality;
        }
        return lowQualityCache;
    }

    /**
     * Null means the preference has not been read yet, which is why it is a boxed Boolean and not
     * a primitive.
     */
    public Boolean lowQualityCache;

    /**
     * Changes only the in-memory cache; this method does not write the preference that
     * isUseLowQuality reads first.
     */
    public void setUseLowQuality(boolean use) {
        lowQualityCache = use;
    }

    public int getOpenTextureRefresh() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.openTextureRefresh : 0;
    }

    public int getPlayerType() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.playerType : 0;
    }

    public int getVideoBufferSize() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.videoBufferSize : 0;
    }

    public boolean isNetStatGzip() {
        return appConfig != null && appConfig.config != null && appConfig.config.netStatGzip;
    }

    public boolean isVideoHttpsForceEnable(){
        return appConfig != null && appConfig.config != null && appConfig.config.videoHttpsForceEnable();
    }

    /**
     * Converts seconds to milliseconds, so 30 becomes 30000. The 1000L keeps the product in long
     * arithmetic, and a value that is not positive gives 0.
     */
    public long getFeedFailedLimitMillis() {
        if (appConfig != null && appConfig.config != null && appConfig.config.feedFailedLimitDurSecond > 0) {
            return appConfig.config.feedFailedLimitDurSecond * 1000L;
        }
        return 0;
    }

    public long getFeedSuccessLimitMillis() {
        if (appConfig != null && appConfig.config != null && appConfig.config.feedSuccessLimitDurSecond > 0) {
            return appConfig.config.feedSuccessLimitDurSecond * 1000L;
        }
        return 0;
    }

    public boolean isOpenCommentCutline() {
        return appConfig != null && appConfig.config != null && appConfig.config.isOpenCommentCutline;
    }

    public List<LikeSpecialEffect> getLikeSpecialEffects() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.likeSpecialEffect : null;
    }

    /**
     * Always returns null, so callers never get extra headers from this class.
     */
    @Nullable
    public LinkedHashMap<String, String> getExtraHeaders() {
        return null;
    }

    @Nullable
    public AppConfigJson.HomePageActivityEntrance getHomePageActivityEntrance() {
        return (appConfig != null && appConfig.config != null)
                ? appConfig.config.homePageActivityEntrance : null;
    }

    /**
     * Passes "" to ApiUrls.getDiagnosisUrl when there is no netWorkDiagnosis block, just as
     * getStatDomain does.
     */
    public String getDiagnosisUrl() {
        return (appConfig != null && appConfig.config != null && appConfig.config.netWorkDiagnosis != null)
                ? ApiUrls.getDiagnosisUrl(appConfig.config.netWorkDiagnosis.diagnosisDomain)
                : ApiUrls.getDiagnosisUrl("");
    }

    public String getDiagnosisDomain() {
        return (appConfig != null && appConfig.config != null && appConfig.config.netWorkDiagnosis != null)
                ? appConfig.config.netWorkDiagnosis.diagnosisDomain : "";
    }

    /**
     * Goes through getHomePageTabs, so on a blocked device the interactive tabs have already been
     * removed and this returns false.
     */
    public boolean hasInteractiveTab(){
        final List<AppConfigJson.homePageTab> tabList = getInstance().getHomePageTabs();
        if (CollectionUtils.isNotEmpty(tabList)){
            for (AppConfigJson.homePageTab tab : tabList){
                if (tab != null && tab.isInteractive){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the filterName of the first interactive tab, or "" when there is none, using the
     * same filtered list as hasInteractiveTab.
     */
    public String getInteractiveTabFilterName(){
        final List<AppConfigJson.homePageTab> tabList = getInstance().getHomePageTabs();
        if (CollectionUtils.isNotEmpty(tabList)){
            for (AppConfigJson.homePageTab tab : tabList){
                if (tab != null && tab.isInteractive){
                    return tab.filterName;
                }
            }
        }
        return "";
    }

    /**
     * Without a config, returns a new empty set on each call. Otherwise it returns the config's
     * own set, so changes made by callers affect later readers.
     */
    @NonNull
    public HashSet<Long> getSystemMids() {
        return (appConfig != null && appConfig.config != null) ? appConfig.config.systemMids : new HashSet<>();
    }

    /**
     * Matches host exactly, including case, and returns the first matching entry's list. A null
     * host never matches, and no match gives null.
     */
    public List<String> getHostIps(String host) {
        if (appConfig != null && appConfig.config != null && appConfig.config.hostAndIps != null) {
            for (AppConfigJson.HostAndIps hostAndIps : appConfig.config.hostAndIps) {
                if (hostAndIps.host != null && hostAndIps.host.equals(host)) {
                    return hostAndIps.list;
                }
            }
        }
        return null;
    }

    /**
     * Holder class for the shared instance; getInstance reads its static field.
     */
    public static class SingletonHolder {
        public static ConfigDataManager instance = new ConfigDataManager();

        public static ConfigDataManager getInstance() {
            return instance;
        }
    }

    public boolean hasConfig() {
        return appConfig != null && appConfig.config != null;
    }


    // 检查配置更新
    public void checkUpdate() {
        // Runs on the I/O scheduler. emitInitFromDiskCache loads the cache, or reuses the config
        // already in memory, and emits its version (0 when nothing usable). flatMap then makes one
        // config request carrying that version. Failures are only logged, and this method does not
        // retry.
        Observable.<Integer>create(subscriber2 -> emitInitFromDiskCache(subscriber2))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(integer -> requestConfig(integer)).observeOn(Schedulers.io())
                .subscribe(new Subscriber<AppConfigJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XlogLogger.logError("wu-config", throwable.toString());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(AppConfigJson appConfigJson) {
                        XlogLogger.logDebug("ConfigDataManager", "checkUpdate from net : ");
                        // A reply whose version is 0 or less leaves both the in-memory config and
                        // the file untouched.
                        if (appConfigJson != null && appConfigJson.version > 0) {
                            XlogLogger.logDebug("ConfigDataManager", "checkUpdate from net : appConfigJson != null && appConfigJson.version > 0");
                            ApiUrls.setShareDomain(appConfigJson.config.shareDomain);
                            // appConfig is assigned and the event is posted before anything is
                            // saved, so listeners can read the new config before it is on disk.
                            appConfig = appConfigJson;
                            EventBus.getDefault().post(new AppConfigLoadedEvent());
                            // This is the same file loadFromDiskCache reads, so the next cold
                            // start begins from this reply.
                            File resFile = new File(BaseApplication.getAppContext().getFilesDir(), "app_config.json");
                            // All saves share one try block, so a throw at any step, such as a
                            // failed file write, skips every step after it.
                            try {
                                FileUtils.writeString(JsonHelper.toJsonString(appConfigJson), resFile, FileUtils.DEFAULT_CHARSET);
                                AppConfigStore.save(appConfigJson);
                                BigQueryConfig.saveBigQueryConfig(appConfigJson);
                                VideoTimeoutConfig.saveVideoTimeouts(appConfigJson);
                                // isStatNewPush reads appConfig, which was already replaced above,
                                // so it reflects the new reply. The same holds for
                                // getLikeSpecialEffects further down.
                                PushHandler.saveStatPush(isStatNewPush());
                                ReportReasonManager.INSTANCE.insertDataReport(appConfigJson);
                                MediaDownloadUtil.refreshWatermarks();
                                ApiUrls.saveDispatchApiDomain(appConfigJson.config.apiDomain);
                                recordAppStartTime();
                                LikeSpecialEffectCache.INSTANCE.updateEffects(getLikeSpecialEffects());
                                LocalDnsCache.INSTANCE.updateHostAndIps(appConfigJson.config.hostAndIps);
                                FeedAutoRefreshHelper.INSTANCE.saveColdStartRefresh(appConfigJson);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Loads on the calling thread and blocks it; loadFromDiskCacheInBackground is the variant that
     * moves the load onto the I/O executor.
     */
    public final void initFromDiskCacheAsync() {
        loadFromDiskCache();
    }

    /**
     * 在后台线程从磁盘缓存加载配置
     */
    public void loadFromDiskCacheInBackground() {
        AppStorage.getExecutor().ioExecutor().execute(() -> {
            initFromDiskCacheAsync();
        });
    }

    /**
     * Emits exactly one version and then completes, so checkUpdate's flatMap makes exactly one
     * request.
     */
    public final void emitInitFromDiskCache(Subscriber<? super Integer> subscriber2) {
        subscriber2.onNext(loadFromDiskCache());
        subscriber2.onCompleted();
    }

    /**
     * Synchronized so that a background load and checkUpdate cannot both parse the file and post
     * the event twice. The second caller finds appConfig set and returns its version without
     * reading disk, which may be a version adopted from the network. Failures to read or parse
     * return 0 without logging, and a file whose version is 0 or less is ignored.
     */
    public final synchronized int loadFromDiskCache() {
        if (appConfig != null) {
            XlogLogger.logDebug("ConfigDataManager", "initFromDiskCache has data version " + appConfig.version);
            return appConfig.version;
        }
        XlogLogger.logDebug("ConfigDataManager", "initFromDiskCache ");
        try {
            Context context = BaseApplication.getAppContext();
            File resFile = new File(context.getFilesDir(), "app_config.json");
            String json = FileUtils.readString(resFile, "utf-8");
            XlogLogger.logDebug("ConfigDataManager", "initFromDiskCache : has string");
            AppConfigJson config = JsonHelper.parseObject(json, AppConfigJson.class);
            if (config != null && config.version > 0) {
                appConfig = config;
                XlogLogger.logDebug("ConfigDataManager", "initFromDiskCache : config != null && config.version > 0");
                EventBus.getDefault().post(new AppConfigLoadedEvent());
                return config.version;
            } else {
                XlogLogger.logDebug("ConfigDataManager", "initFromDiskCache : config == null || config.version <= 0");
                return 0;
            }
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * Sends the cached version (0 when there is none) and Build.MANUFACTURER to
     * ConfigApi.fetchConfig.
     */
    public static Observable<AppConfigJson> requestConfig(Integer integer) {
        ConfigApi configApi = new ConfigApi();
        return configApi.fetchConfig(integer, Build.MANUFACTURER);
    }


    //=============================== 应用检测start ===============================

    public static void checkAppDetect() {
        // Returns early when offline or when AppDetectManager reports that detection is not yet
        // due, so no request is made in those cases.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            XlogLogger.logDebug("app_detect", "no network");
            return;
        }
        AppDetectManager instance = AppDetectManager.INSTANCE;
        if (!instance.isDetectDue()) {
            return;
        }

        instance.isFacebookInstalled();

        // The seed emits a single null, so the flatMap makes one request, and requestAppDetect
        // ignores that argument.
        Observable.<AppDetectList>create(subscriber2 -> emitNullAndComplete(subscriber2))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(appDetectList -> requestAppDetect(appDetectList))
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<AppDetectList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XlogLogger.logDebug("app_detect", "error--" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(AppDetectList appDetectList) {
                        try {
                            // A null list removes the stored "app_detect" preference; otherwise
                            // the list goes to updateConfig. Exceptions from either branch are
                            // printed and dropped.
                            if (appDetectList == null) {
                                AppStorage.getCommonPrefs().edit().remove("app_detect").apply();
                                XlogLogger.logDebug("app_detect", "appDetectList is null");
                            } else {
                                AppDetectManager.INSTANCE.updateConfig(appDetectList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Emits one null value and then completes; it is the seed for checkAppDetect's single request.
     */
    public static void emitNullAndComplete(Subscriber<? super AppDetectList> subscriber2) {
        subscriber2.onNext(null);
        subscriber2.onCompleted();
    }

    /**
     * Ignores data and always fetches the full detect list through a new ConfigApi.
     */
    public static Observable<AppDetectList> requestAppDetect(AppDetectList data) {
        ConfigApi configApi = new ConfigApi();
        return configApi.fetchDetectList();
    }

    //=============================== 应用检测end ===============================
}
