package cn.galbelor.zuiyouLite.json.config;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.galbelor.zuiyouLite.common.BlockDevice;
import cn.galbelor.zuiyouLite.data.ReportReasonResult;
import cn.galbelor.zuiyouLite.data.update.ForceUpdateInfo;
import cn.galbelor.zuiyouLite.status.api.config.StatusQualityConfig;
import cn.galbelor.zuiyouLite.status.api.config.StatusTabSubarea;
import cn.galbelor.zuiyouLite.status.api.config.StatusTag;
import cn.galbelor.zuiyouLite.status.api.config.StatusWatermark;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.info.ItemInfo;

import org.json.JSONObject;

import app.statusconfig.StatusTabGroups;

import app.superlike.LikeSpecialEffect;

import app.json.SerializationCallbacks;

import th.c_2;

public class AppConfigJson {

    @c_2("version")
    public int version;

    @c_2("config")
    public Config config;

    /**
     * enable is a boxed Boolean starting at false, so callers unboxing it should not assume it can
     * never be null.
     */
    @Keep
    public static class ShowSearchComplex {
        @c_2("hybrid_enable")
        public Boolean enable = false;
    }

    @Keep
    public static class LoginType {
        @c_2("display")
        public String display;
        @c_2("type")
        public String type;

        /**
         * The only constructor takes both values; there is no no-argument constructor.
         */
        public LoginType(String type, String display) {
            this.type = type;
            this.display = display;
        }
    }

    public static class AuditorRole {
        @c_2("enable")
        public boolean isAuditor;

        @c_2("source")
        public String source;
    }

    public static class StatusBanner {
        @c_2("scheme")
        public String scheme;
        @c_2("img")
        public String imgUrl;

        /**
         * True when either the image or the scheme is missing; a banner needs both to count as
         * usable.
         */
        public boolean emptyBanner() {
            return TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(scheme);
        }
    }

    public static class AuditorTask {
        @c_2("show_tab")
        public boolean showTab;
        @c_2("show_time")
        public int showTime;
    }

    public static class PopInterestDlgCfg {
        @c_2("stat_tab")
        public String popInterestType = "";

        /**
         * 是否应该弹出兴趣标签窗口
         */
        @c_2("is_show_interest")
        public boolean isPopShouldShowInterest;

        /**
         * 浏览feed流的数目
         */
        @c_2("stat_post_cnt")
        public int popInterestFeedNum;
    }

    /**
     * Initial years apply until a payload sets them: selectable range 1950 to 2009, preselected
     * 1995.
     */
    public static class UserBornConfig {
        @c_2("max_year")
        public int maxYear = 2009;
        @c_2("min_year")
        public int minYear = 1950;
        @c_2("select")
        public int selectYear = 1995;
    }

    public static class GuestDownloadPrivilege {
        @c_2("pop_privilege_times")
        public int times = 10;

        @c_2("privilege_duration")
        public int durHours = 24;

        @c_2("chat_msg")
        public String notifyDes = "";
    }

    public static class PraiseDialogConfigInner {
        @c_2("daily_downloads")
        public int downloadTimes = 0;
        @c_2("delta_days")
        public int intervalDays;
    }

    /**
     * Flat downloadTimes and intervalDays start at 5 and 30 and are overwritten only from the
     * nested condition object.
     */
    public static class PraiseDialogConfig implements SerializationCallbacks {
        @c_2("is_show")
        public boolean isShown;
        @c_2("condition")
        PraiseDialogConfigInner configInner;
        public int downloadTimes = 5;
        public int intervalDays = 30;

        /**
         * Without a condition block the defaults 5 and 30 stay. With a condition block, its fields
         * replace them even when absent, so a missing daily_downloads or delta_days becomes 0.
         */
        @Override
        public void finishDeserialization() {
            if (configInner != null) {
                downloadTimes = configInner.downloadTimes;
                intervalDays = configInner.intervalDays;
            }
        }

        @Override
        public void finishSerialization() {
        }
    }

    public static class StartupMainConfig {
        @c_2("interval")
        public int intervalSeconds;
    }

    public static class TaskCenterConfig {

        @c_2("desc")
        public String desc;

        @c_2("scheme")
        public String scheme;

        /**
         * Fallback used when no task_center block is given: empty description and the built-in web
         * page scheme.
         */
        public static TaskCenterConfig createDefaultTaskCenterConfig() {
            TaskCenterConfig config = new TaskCenterConfig();
            config.desc = "";
            config.scheme = sTaskWebPageUrl;
            return config;
        }

        /**
         * Declared after the factory method but initialised when the class loads, so the factory
         * never sees it null. The target web URL is percent-encoded inside the url query
         * parameter.
         */
        private static String sTaskWebPageUrl = "demoapp://webpage?url" +
                "=http%3a%2f%2fwww.demoapp.example%2ftask%2ftaskSystem%3ffrom%3dmy_option";
    }

    public static class DeviceInfo {
        @c_2("brand")
        public String brand;
        @c_2("sys_ver")
        public int sysVersion;
    }

    public static class PostDetailAdvertise {
        @c_2("img_url")
        public String imgUrl;
        @c_2("scheme")
        public String scheme;
        @c_2("interval_time")
        public int intervalTime;
    }

    public static class HomePageActivityEntrance {
        @c_2("big_img_url")
        public String bigImgUrl;
        @c_2("img_url")
        public String imgUrl;
        @c_2("scheme")
        public String scheme;
        @c_2("activity_id")
        public long activityId = 0;

        /**
         * Only imgUrl and scheme are required; bigImgUrl may be empty.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(scheme);
        }
    }

    public static class homePageTab {
        @c_2("display_name")
        public String tabName;
        @c_2("display_icon")
        public String tabIcon;
        @c_2("type")
        public String type;
        @c_2("filter_name")
        public String filterName;
        @c_2("interactive")
        public boolean isInteractive;
        @c_2("extra_obj")
        public ExtraObj extraObj;
        @c_2("has_red_point")
        public boolean showRedDot = false;
        @c_2("dl_no_wm")
        public boolean dlNoWater;
        @c_2("sub_tabs")
        public List<homePageTab> subTabs;

        public boolean isCov19Tab() {
            return extraObj != null && extraObj.isCov19Tab();
        }

        public boolean isInteractive() {
            return isInteractive;
        }

        /**
         * A tab needs a display name and a filter name; type and icon may be empty.
         */
        public boolean isVaild() {
            return !TextUtils.isEmpty(tabName) && !TextUtils.isEmpty(filterName);
        }

        public static class ExtraObj {
            @c_2("type")
            public String type;

            public boolean isCov19Tab() {
                // Case-insensitive exact match, so "COV19" counts but "cov19x" does not.
                return !TextUtils.isEmpty(type) && type.compareToIgnoreCase("cov19") == 0;
            }
        }
    }

    public static class PermissionInfo {

        @c_2("location")
        public int location;

        @c_2("phone_state")
        public int phone_state;
    }

    public static class PostCreateRecTag {
        @c_2("image")
        public JSONObject imageTagRec;

        @c_2("video")
        public JSONObject videoTagRec;

        public long getCreateImgPostRecTagId(String script) {
            return getCreatePostRecTagId(imageTagRec, script);
        }

        public long getCreateVideoPostRecTagId(String script) {
            return getCreatePostRecTagId(videoTagRec, script);
        }

        /**
         * Returns the value of the first key that appears, case-insensitively, inside script. For
         * example, script "Funny Cat clip" with key "cat" mapped to 12 gives 12. If several keys
         * match, the one reached first in the key iteration wins. A matching key with a
         * non-numeric value yields 0, and so does a null, empty or unmatched input.
         */
        public long getCreatePostRecTagId(JSONObject rec, String script) {

            if (TextUtils.isEmpty(script) || rec == null || rec.length() == 0) {
                return 0;
            }

            String lowerCase = script.toLowerCase();

            Iterator<String> it = rec.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (lowerCase.contains(key.toLowerCase())) {
                    return rec.optLong(key);
                }
            }

            return 0;
        }
    }

    public static class NetWorkDiagnosis {
        @c_2("domain")
        public String diagnosisDomain;

        @c_2("ratio")
        public long ratio;

        /**
         * ratio is a percentage. The draw is 0 to 99, so ratio 30 reports about 30% of the time, 0
         * or less never reports, and 100 or more always does.
         */
        public boolean shouldReport() {
            if (ratio <= 0) {
                return false;
            }
            int random = (int) (Math.random() * 100);
            return random < ratio;
        }
    }

    public static class ReportOriginal {
        @c_2("scheme")
        public String urlReportPage;

        @c_2("report_desc")
        public String originalTitle;

        public String getFullJumpSchemeWithPid(long pid) {
            Uri uri = Uri.parse(urlReportPage);
            String schemeContent = uri.getQueryParameter("url");

            if (!TextUtils.isEmpty(schemeContent)) {
                try {
                    String realScheme = URLDecoder.decode(schemeContent, "utf-8");
                    if (realScheme.contains("?"))
                        realScheme += "&post_id=" + pid;
                    else
                        realScheme += "?post_id=" + pid;

                    return uri.getScheme() + "://" + uri.getHost() + "?url=" + URLEncoder.encode(realScheme, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return urlReportPage;
                }
            }

            return "";
        }
    }

    public static class ReportUninterest {
        @c_2("uninterested_post_hashtag_title")
        public String hashTagTitle;

        @c_2("uninterested_post_reasons")
        public List<PostUninterestReasons> postReason;

        @c_2("uninterested_post_other_reason")
        public String otherReasonHint;
    }

    public static class PostUninterestReasons {
        @c_2("id")
        public int id;

        @c_2("reason")
        public String reason;
    }

    public static class StatDomain {
        @c_2("domain")
        public String domain;
    }

    public static class CdnServer {
        @c_2("image")
        public String imageServer;

        @c_2("video")
        public String videoServer;
    }

    /**
     * host starts empty and the IP list starts as an empty list rather than null.
     */
    public static class HostAndIps {
        @c_2("host")
        public String host = "";

        @c_2("ip_list")
        public ArrayList<String> list = new ArrayList<>();
    }

    public static class ApiNetSimple {
        @c_2("mid_simple_percent")
        public int midSimpleRandom = 0;

        @c_2("api_simple_percent")
        public int apiSimpleRandom = 0;

        @c_2("doh_diagnose_percent")
        public int dohDiagnosePercent = 0;

        @c_2("video_detect_enable_v2")
        public int videoPlayErrorDetectEnable = 0;
    }

    public static class Config {
        @c_2("splash_on")
        public int splashOn;

        @c_2("splash_priority_activity_first")
        public int showActivityFirst;


        @c_2("topic_create_style")
        public int topicCreateStyle;


        /**
         * A set, so repeated member ids collapse to one entry.
         */
        @c_2("system_mids")
        public HashSet<Long> systemMids = new HashSet<>();

        @c_2("new_tids")
        public List<Long> topicWhiteListIds;

        @c_2("uninterested_topic")
        public List<Long> uninterestTopic;

        //进程保活
        @c_2("alive_block")
        public List<BlockDevice> aliveBlockDevices;

        @c_2("alive_start_main_process_block")
        public List<BlockDevice> startMainProcessBlockDevices;

        @c_2("alive_start_main_process_switch")
        public StartupMainConfig startupMainConfig;

        //账号保活
        @c_2("account_alive_block")
        public List<BlockDevice> accountAliveBlockDevices;

        //WorkManager
        @c_2("push_worker_manager_block")
        public List<BlockDevice> workManagerBlockDevices;

        //保活间隔
        @c_2("alive_interval")
        public long aliveInterval;

        @c_2("new_homepage_tabs")
        public ArrayList<homePageTab> listHomePageTabs;

        @c_2("ali_http_dns_enable")
        public boolean aliHttpDnsEnable;

        //feed limit
        @c_2("feed_limit_suc_time")
        public long feedSuccessLimitDurSecond;

        @c_2("feed_limit_fail_time")
        public long feedFailedLimitDurSecond;

        @c_2("show_profile_like_comment")
        public boolean showProfileLikeComment;

        //login list
        @c_2("login_type_list")
        public ArrayList<LoginType> loginTypes;

        @c_2("quick_comments")
        public ArrayList<String> quickComments;

        @c_2("new_quick_reply")
        public ArrayList<String> newQuickComments;

        //混合搜索
        @c_2("search")
        public ShowSearchComplex showSearchComplex;

        @c_2("emoji_list")
        public ArrayList<String> emojiList;

        @c_2("login_dialog_text")
        public String loginDialogText;

        @c_2("search_friends_desc")
        public String searchFriendsDesc;

        @c_2("upgrade_info")
        public ForceUpdateInfo forceUpdateInfo;

        @c_2("apm_insight_enable")
        public boolean ampInsightEnable;

        @c_2("effect_tools")
        public AuditorRole auditorRole;

        @c_2("auto_read_clipboard_enable")
        public boolean autoClipBoardEnable;

        //cdn 相关
        @c_2("use_dispatched_ip")
        public boolean useDispatchedIp;

        @c_2("report_reasons")
        public ReportReasonResult reportReasons;

        @c_2("uninterested_reasons")
        public ReportUninterest uninterestReasons;

        @c_2("cdn_schedule_enable")
        public boolean cdnScheduleEnable;

        @c_2("new_cdn_schedule_enable")
        public boolean newCdnScheduleEnable;

        @c_2("cdn_monitor_weight")
        public int cdnMonitor;

        @c_2("push_monitor_weight")
        public int pushMonitor;

        @c_2("apm_weight")
        public int apmWeight;

        @c_2("push_big_query")
        public boolean pushBigQuery;

        @c_2("stat")
        public StatDomain statDomain;

        @c_2("cdn")
        public CdnServer cdnServer;

        @c_2("texture_refresh")
        public int openTextureRefresh;

        @c_2("texture_fix")
        public boolean textureFix;

        @c_2("video_ram")
        public boolean videoRam;

        @c_2("cold_start_refresh")
        public int coldStartRefresh;     //冷启动是否显示刷新状态

        @c_2("img_quality_config")
        public ImageLoadConfig imageLoadTypeData;

        @c_2("video_quality_config")
        public VideoLoadConfig videoLoadTypeData;

        @c_2("resource_recommand_enable")
        public int trend_enable;

        @c_2("original_report")
        public ReportOriginal originReasons;

        @c_2("guest_downloads_config")
        public GuestDownloadPrivilege guestDownloadPrivilege;

        @c_2("ydapi_domain")
        public String apiBackUpDomain;

        //cdn for http dns
        @c_2("host_ips")
        public ArrayList<HostAndIps> hostAndIps;

        @c_2("praise_alert")
        public PraiseDialogConfig praiseDialogConfig;

        @c_2("api_domain")
        public String apiDomain;

        @c_2("task_center")
        public TaskCenterConfig taskCenter;

        @c_2("community_preload")
        public boolean communityPreload;

        //分享域名
        @c_2("share_domain")
        public String shareDomain;

        @c_2("review_remind")
        public String reviewRemind;

        @c_2("auditor_task")
        public AuditorTask auditorTask;

        @c_2("imgs_report_weight")
        public int imagesReportMonitor;

        @c_2("video_connect_time")
        public int videoConnect;

        @c_2("video_read_time")
        public int videoRead;

        @c_2("video_switch_time")
        public int videoSwitchTime;

        @c_2("low_asus_ui_enable")
        public int lowAsusUIEnable = 0;

        //视频预加载
        @c_2("preloading_wifi_enable")
        public int preloadingWifiEnable;

        @c_2("status_tab_down")
        public int statusShowFb;

        @c_2("status_tab_banner_list")
        public List<StatusBanner> statusBannerList;

        @c_2("status_material_tags")
        public StatusTabGroups editSourceTagList;

        @c_2("status_template_tags")
        public List<StatusTag> status_template_tags;

        @c_2("video_quality_status_tag_config")
        public StatusQualityConfig statusVideoQuality;

        @c_2("img_quality_status_tag_config")
        public StatusQualityConfig statusImageQuality;

        @c_2("status_tab_subareas")
        public List<StatusTabSubarea> statusTabSubareaList;

        @c_2("status_tab_subareas_default_display_count")
        public int defaultDisplayCount;
        @c_2("status_wm")
        public StatusWatermark statusWatermark;

        @c_2("notify_comment")
        public boolean showNotifyComment = true;

        @c_2("status_creation_switch")
        public boolean statusCreationSwitch;

        @c_2("custom_auth_https_enable")
        public boolean customAuthHttpsEnable;

        @c_2("https_retry")
        public int https_retry;

        @c_2("apm_enable")
        public boolean apmEnable = false;

        @c_2("enable_slot_machine_fb_rewarded_video_insurance")
        public int enableSlotMachineFB;

        @c_2("post_rec_category")
        public PostCreateRecTag postCreateRecTag;

        @c_2("bg_skip_load")
        public List<DeviceInfo> bgUnloadDevInfo;

        @c_2("detail_resource_show")
        public PostDetailAdvertise postDetailAdvertise;

        @c_2("home_page_activity_entrance")
        public HomePageActivityEntrance homePageActivityEntrance;

        @c_2("authority")
        public PermissionInfo permissionInfo;

        @c_2("home_floating_icon_new")
        public ItemInfo homeFloatingIcon;

        @c_2("ad_slot_unity_preload")
        public int adSlotUnityPreload = 0;

        @c_2("firebase_sms_enable")
        public int firebaseSmsEnable;

        @c_2("api_diagnosis")
        public NetWorkDiagnosis netWorkDiagnosis;

        @c_2("api_net_simple")
        public ApiNetSimple apiNetSimple;

        @c_2("privilege_download_interval")
        public long privilegeDownloadInterval;

        @c_2("interest_window")
        public PopInterestDlgCfg popInterestDlgCfg = null;

        @c_2("doh_cache_enable")
        public boolean dohCacheEnable = false;

        @c_2("stat_new_push")
        public boolean statNewPush = false;

        @c_2("is_open_cutline")
        public boolean isOpenCommentCutline = false;

        //用户出生年份
        @c_2("user_born_config")
        public UserBornConfig userBornConfig;

        @c_2("net_gzip")
        public boolean netGzip = false;
        @c_2("net_stat_gzip")
        public boolean netStatGzip = false;

        @c_2("like_special_effect")
        public List<LikeSpecialEffect> likeSpecialEffect;

        public List<homePageTab> getHomePageTabs() {
            return listHomePageTabs;
        }

        /**
         * Only the exact value 1 enables these integer switches; any other value, including 2,
         * counts as off.
         */
        public boolean isLowAsusEnable() {
            return lowAsusUIEnable == 1;
        }

        public boolean preLoadVideoInWifiEnable() {
            return preloadingWifiEnable == 1;
        }

        public boolean trendEntranceEnable() {
            return trend_enable == 1;
        }

        public boolean videoHttpsForceEnable() {
            return https_retry == 1;
        }
    }
}
