/*
 * Gson model of the app's remote configuration: a version number and a Config object, where each
 * Config field maps to one JSON key and nested static classes describe the structured sections.
 * Most nested types only hold values. A few add logic on top of the parsed data: non-empty checks
 * on banners, tabs and entrances, a random sampling decision, keyword lookup of recommended tag
 * ids, and rebuilding of a report page scheme. PraiseDialogConfig flattens its nested condition
 * through the deserialization callback. Field initializers give defaults that stay in place when a
 * key is missing from the JSON.
 */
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

import com.google.gson.annotations.SerializedName;

public class AppConfigJson {

    @SerializedName("version")
    public int version;

    @SerializedName("config")
    public Config config;

    /**
     * The flag is a boxed Boolean that starts as false, so a missing "hybrid_enable" key leaves it
     * false rather than null.
     */
    @Keep
    public static class ShowSearchComplex {
        @SerializedName("hybrid_enable")
        public Boolean enable = false;
    }

    @Keep
    public static class LoginType {
        @SerializedName("display")
        public String display;
        @SerializedName("type")
        public String type;

        /**
         * The constructor takes type first and display second, the reverse of the field order
         * above. Swapping the arguments at a call site would mislabel the entry without any error.
         */
        public LoginType(String type, String display) {
            this.type = type;
            this.display = display;
        }
    }

    public static class AuditorRole {
        /**
         * The JSON key "enable" fills isAuditor, so the key and the field name differ.
         */
        @SerializedName("enable")
        public boolean isAuditor;

        @SerializedName("source")
        public String source;
    }

    public static class StatusBanner {
        @SerializedName("scheme")
        public String scheme;
        @SerializedName("img")
        public String imgUrl;

        /**
         * True when either the image URL or the scheme is null or empty. A banner counts as
         * non-empty only with both set, the same pair that HomePageActivityEntrance.isValid checks
         * from the positive side.
         */
        public boolean emptyBanner() {
            return TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(scheme);
        }
    }

    public static class AuditorTask {
        @SerializedName("show_tab")
        public boolean showTab;
        @SerializedName("show_time")
        public int showTime;
    }

    public static class PopInterestDlgCfg {
        /**
         * Defaults to the empty string, so readers get "" rather than null when "stat_tab" is
         * missing.
         */
        @SerializedName("stat_tab")
        public String popInterestType = "";

        /**
         * 是否应该弹出兴趣标签窗口
         */
        @SerializedName("is_show_interest")
        public boolean isPopShouldShowInterest;

        /**
         * 浏览feed流的数目
         */
        @SerializedName("stat_post_cnt")
        public int popInterestFeedNum;
    }

    public static class UserBornConfig {
        /**
         * Defaults are 2009 and 1950 for the bounds, with 1995 preselected. Each value keeps its
         * default on its own when its key is missing.
         */
        @SerializedName("max_year")
        public int maxYear = 2009;
        @SerializedName("min_year")
        public int minYear = 1950;
        @SerializedName("select")
        public int selectYear = 1995;
    }

    public static class GuestDownloadPrivilege {
        /**
         * Defaults are 10 for times and 24 for durHours, with an empty notify text.
         */
        @SerializedName("pop_privilege_times")
        public int times = 10;

        @SerializedName("privilege_duration")
        public int durHours = 24;

        @SerializedName("chat_msg")
        public String notifyDes = "";
    }

    public static class PraiseDialogConfigInner {
        /**
         * Both values default to 0, not to the outer 5 and 30. A "condition" object that omits a
         * key therefore writes 0 over the outer default for that value.
         */
        @SerializedName("daily_downloads")
        public int downloadTimes = 0;
        @SerializedName("delta_days")
        public int intervalDays;
    }

    public static class PraiseDialogConfig implements SerializationCallbacks {
        @SerializedName("is_show")
        public boolean isShown;
        /**
         * Package-private nested object whose values reach callers only through the flat fields
         * copied in finishDeserialization.
         */
        @SerializedName("condition")
        PraiseDialogConfigInner configInner;
        /**
         * These defaults of 5 and 30 apply only when "condition" is absent or null.
         */
        public int downloadTimes = 5;
        public int intervalDays = 30;

        @Override
        public void finishDeserialization() {
            // Copies only when a condition object exists. For example,
            // {"condition":{"delta_days":7}} gives downloadTimes 0 and intervalDays 7, because the
            // inner downloadTimes keeps its own default of 0.
            if (configInner != null) {
                downloadTimes = configInner.downloadTimes;
                intervalDays = configInner.intervalDays;
            }
        }

        /**
         * Nothing is folded back into configInner, so changes to the flat fields do not reach the
         * nested object.
         */
        @Override
        public void finishSerialization() {
        }
    }

    public static class StartupMainConfig {
        @SerializedName("interval")
        public int intervalSeconds;
    }

    public static class TaskCenterConfig {

        @SerializedName("desc")
        public String desc;

        @SerializedName("scheme")
        public String scheme;

        /**
         * Builds a config with an empty description and the built-in task page scheme. The static
         * field is set at class initialization, which happens before this method can run even
         * though the field is declared below it.
         */
        public static TaskCenterConfig createDefaultTaskCenterConfig() {
            TaskCenterConfig config = new TaskCenterConfig();
            config.desc = "";
            config.scheme = sTaskWebPageUrl;
            return config;
        }

        private static String sTaskWebPageUrl = "demoapp://webpage?url" +
                "=http%3a%2f%2fwww.demoapp.example%2ftask%2ftaskSystem%3ffrom%3dmy_option";
    }

    public static class DeviceInfo {
        @SerializedName("brand")
        public String brand;
        @SerializedName("sys_ver")
        public int sysVersion;
    }

    public static class PostDetailAdvertise {
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("scheme")
        public String scheme;
        @SerializedName("interval_time")
        public int intervalTime;
    }

    public static class HomePageActivityEntrance {
        @SerializedName("big_img_url")
        public String bigImgUrl;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("scheme")
        public String scheme;
        /**
         * Stays 0 when "activity_id" is missing.
         */
        @SerializedName("activity_id")
        public long activityId = 0;

        /**
         * Only imgUrl and scheme are checked; bigImgUrl and activityId may be empty or zero on a
         * valid entrance.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(scheme);
        }
    }

    /**
     * subTabs holds entries of this same type, so tabs can nest to any depth. showRedDot starts
     * false when "has_red_point" is missing.
     */
    public static class homePageTab {
        @SerializedName("display_name")
        public String tabName;
        @SerializedName("display_icon")
        public String tabIcon;
        @SerializedName("type")
        public String type;
        @SerializedName("filter_name")
        public String filterName;
        @SerializedName("interactive")
        public boolean isInteractive;
        @SerializedName("extra_obj")
        public ExtraObj extraObj;
        @SerializedName("has_red_point")
        public boolean showRedDot = false;
        @SerializedName("dl_no_wm")
        public boolean dlNoWater;
        @SerializedName("sub_tabs")
        public List<homePageTab> subTabs;

        public boolean isCov19Tab() {
            // Null-safe: returns false when "extra_obj" is missing.
            return extraObj != null && extraObj.isCov19Tab();
        }

        public boolean isInteractive() {
            return isInteractive;
        }

        public boolean isVaild() {
            // Requires a non-empty tabName and filterName; tabIcon, type and extraObj may be
            // missing on a valid tab.
            return !TextUtils.isEmpty(tabName) && !TextUtils.isEmpty(filterName);
        }

        public static class ExtraObj {
            @SerializedName("type")
            public String type;

            public boolean isCov19Tab() {
                // Case-insensitive equality, not a prefix match. "COV19" gives true, while
                // "cov19x" gives a non-zero compare result and so false.
                return !TextUtils.isEmpty(type) && type.compareToIgnoreCase("cov19") == 0;
            }
        }
    }

    public static class PermissionInfo {

        @SerializedName("location")
        public int location;

        @SerializedName("phone_state")
        public int phone_state;
    }

    public static class PostCreateRecTag {
        /**
         * Both fields are org.json objects whose keys are matched against text and whose values
         * are read as long tag ids.
         */
        @SerializedName("image")
        public JSONObject imageTagRec;

        @SerializedName("video")
        public JSONObject videoTagRec;

        public long getCreateImgPostRecTagId(String script) {
            return getCreatePostRecTagId(imageTagRec, script);
        }

        public long getCreateVideoPostRecTagId(String script) {
            return getCreatePostRecTagId(videoTagRec, script);
        }

        /**
         * Returns 0 for an empty script, a null map or a map with no keys. Otherwise it returns
         * the value of the first key found in the script.
         */
        public long getCreatePostRecTagId(JSONObject rec, String script) {

            if (TextUtils.isEmpty(script) || rec == null || rec.length() == 0) {
                return 0;
            }

            // The script is lowercased once, and each key is lowercased inside the loop, so
            // matching ignores case on both sides.
            String lowerCase = script.toLowerCase();

            Iterator<String> it = rec.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Substring match where the first hit in the JSONObject's key iteration order
                // wins. For example, with rec {"cat": 12} and the script "My Cat Video", the text
                // "my cat video" contains "cat", so the result is 12.
                if (lowerCase.contains(key.toLowerCase())) {
                    return rec.optLong(key);
                }
            }

            // The result is also 0 when no key matches, the same as the empty-input result, so
            // callers cannot tell the two cases apart.
            return 0;
        }
    }

    public static class NetWorkDiagnosis {
        @SerializedName("domain")
        public String diagnosisDomain;

        @SerializedName("ratio")
        public long ratio;

        /**
         * Treats ratio as a percentage chance per call.
         */
        public boolean shouldReport() {
            // A ratio of zero or below never reports.
            if (ratio <= 0) {
                return false;
            }
            // The random value is an int from 0 to 99. With ratio 30, values 0 to 29 report, which
            // is about 30% of calls; any ratio of 100 or more always reports.
            int random = (int) (Math.random() * 100);
            return random < ratio;
        }
    }

    public static class ReportOriginal {
        @SerializedName("scheme")
        public String urlReportPage;

        @SerializedName("report_desc")
        public String originalTitle;

        public String getFullJumpSchemeWithPid(long pid) {
            Uri uri = Uri.parse(urlReportPage);
            // getQueryParameter returns the decoded value of the first "url" parameter, or null
            // when there is none.
            String schemeContent = uri.getQueryParameter("url");

            // With no "url" parameter the method returns an empty string, not the configured
            // scheme.
            if (!TextUtils.isEmpty(schemeContent)) {
                try {
                    String realScheme = URLDecoder.decode(schemeContent, "utf-8");
                    if (realScheme.contains("?"))
                        realScheme += "&post_id=" + pid;
                    else
                        realScheme += "?post_id=" + pid;

                    // The rebuilt string keeps only the scheme, the host and the re-encoded url.
                    // Any path, port or other query parameters of the configured scheme are left
                    // out.
                    return uri.getScheme() + "://" + uri.getHost() + "?url=" + URLEncoder.encode(realScheme, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    // On an encoding failure the configured scheme comes back without the post id.
                    e.printStackTrace();
                    return urlReportPage;
                }
            }

            return "";
        }
    }

    public static class ReportUninterest {
        /**
         * These keys are the fields of the "uninterested_reasons" object in Config.
         */
        @SerializedName("uninterested_post_hashtag_title")
        public String hashTagTitle;

        @SerializedName("uninterested_post_reasons")
        public List<PostUninterestReasons> postReason;

        @SerializedName("uninterested_post_other_reason")
        public String otherReasonHint;
    }

    public static class PostUninterestReasons {
        @SerializedName("id")
        public int id;

        @SerializedName("reason")
        public String reason;
    }

    public static class StatDomain {
        @SerializedName("domain")
        public String domain;
    }

    public static class CdnServer {
        @SerializedName("image")
        public String imageServer;

        @SerializedName("video")
        public String videoServer;
    }

    public static class HostAndIps {
        /**
         * The empty defaults keep host and list non-null when "host" or "ip_list" is missing.
         */
        @SerializedName("host")
        public String host = "";

        @SerializedName("ip_list")
        public ArrayList<String> list = new ArrayList<>();
    }

    public static class ApiNetSimple {
        /**
         * All four values default to 0 when their keys are missing.
         */
        @SerializedName("mid_simple_percent")
        public int midSimpleRandom = 0;

        @SerializedName("api_simple_percent")
        public int apiSimpleRandom = 0;

        @SerializedName("doh_diagnose_percent")
        public int dohDiagnosePercent = 0;

        @SerializedName("video_detect_enable_v2")
        public int videoPlayErrorDetectEnable = 0;
    }

    public static class Config {
        /**
         * Holds every remote setting. Each field fills from its own key, and fields without an
         * initializer take Java defaults (0, false or null) when their key is missing. The helper
         * methods at the end turn int flags into booleans.
         */
        @SerializedName("splash_on")
        public int splashOn;

        @SerializedName("splash_priority_activity_first")
        public int showActivityFirst;


        @SerializedName("topic_create_style")
        public int topicCreateStyle;

        @SerializedName("topic_create_disable")
        public boolean topicCreateDisabled;


        /**
         * Starts as an empty set, so membership checks work when "system_mids" is missing.
         * Duplicate ids in the JSON collapse into one entry.
         */
        @SerializedName("system_mids")
        public HashSet<Long> systemMids = new HashSet<>();

        @SerializedName("new_tids")
        public List<Long> topicWhiteListIds;

        @SerializedName("uninterested_topic")
        public List<Long> uninterestTopic;

        //进程保活
        @SerializedName("alive_block")
        public List<BlockDevice> aliveBlockDevices;

        @SerializedName("alive_start_main_process_block")
        public List<BlockDevice> startMainProcessBlockDevices;

        @SerializedName("alive_start_main_process_switch")
        public StartupMainConfig startupMainConfig;

        //账号保活
        @SerializedName("account_alive_block")
        public List<BlockDevice> accountAliveBlockDevices;

        //WorkManager
        @SerializedName("push_worker_manager_block")
        public List<BlockDevice> workManagerBlockDevices;

        //保活间隔
        @SerializedName("alive_interval")
        public long aliveInterval;

        /**
         * Null when "new_homepage_tabs" is missing. getHomePageTabs returns this same list object.
         */
        @SerializedName("new_homepage_tabs")
        public ArrayList<homePageTab> listHomePageTabs;

        @SerializedName("ali_http_dns_enable")
        public boolean aliHttpDnsEnable;

        //feed limit
        @SerializedName("feed_limit_suc_time")
        public long feedSuccessLimitDurSecond;

        /**
         * This value comes from a separate key from feedSuccessLimitDurSecond, so success and
         * failure limits can be set on their own.
         */
        @SerializedName("feed_limit_fail_time")
        public long feedFailedLimitDurSecond;

        @SerializedName("show_profile_like_comment")
        public boolean showProfileLikeComment;

        // comment cards (VIP comment styles) on the "my comments" page
        @SerializedName("show_comment_card")
        public boolean showCommentCard;

        // posts / liked switch above a profile's liked list
        @SerializedName("member_liked_switch")
        public boolean memberLikedSwitch;

        //login list
        @SerializedName("login_type_list")
        public ArrayList<LoginType> loginTypes;

        @SerializedName("quick_comments")
        public ArrayList<String> quickComments;

        /**
         * The list comes from "new_quick_reply", apart from quickComments, which reads
         * "quick_comments".
         */
        @SerializedName("new_quick_reply")
        public ArrayList<String> newQuickComments;

        //混合搜索
        @SerializedName("search")
        public ShowSearchComplex showSearchComplex;

        @SerializedName("emoji_list")
        public ArrayList<String> emojiList;

        @SerializedName("comment_hint")
        public String commentHint;

        @SerializedName("login_dialog_text")
        public String loginDialogText;

        @SerializedName("search_friends_desc")
        public String searchFriendsDesc;

        @SerializedName("upgrade_info")
        public ForceUpdateInfo forceUpdateInfo;

        /**
         * Read from "apm_insight_enable", separate from apmEnable, which reads "apm_enable".
         */
        @SerializedName("apm_insight_enable")
        public boolean ampInsightEnable;

        @SerializedName("effect_tools")
        public AuditorRole auditorRole;

        @SerializedName("auto_read_clipboard_enable")
        public boolean autoClipBoardEnable;

        //cdn 相关
        @SerializedName("use_dispatched_ip")
        public boolean useDispatchedIp;

        @SerializedName("report_reasons")
        public ReportReasonResult reportReasons;

        @SerializedName("uninterested_reasons")
        public ReportUninterest uninterestReasons;

        @SerializedName("cdn_schedule_enable")
        public boolean cdnScheduleEnable;

        @SerializedName("new_cdn_schedule_enable")
        public boolean newCdnScheduleEnable;

        @SerializedName("cdn_monitor_weight")
        public int cdnMonitor;

        @SerializedName("push_monitor_weight")
        public int pushMonitor;

        @SerializedName("apm_weight")
        public int apmWeight;

        @SerializedName("push_big_query")
        public boolean pushBigQuery;

        @SerializedName("stat")
        public StatDomain statDomain;

        @SerializedName("cdn")
        public CdnServer cdnServer;

        @SerializedName("texture_refresh")
        public int openTextureRefresh;

        @SerializedName("texture_fix")
        public boolean textureFix;

        @SerializedName("video_ram")
        public boolean videoRam;

        @SerializedName("player_type")
        public int playerType;

        @SerializedName("video_buffer_size")
        public int videoBufferSize;

        @SerializedName("cold_start_refresh")
        public int coldStartRefresh;     //冷启动是否显示刷新状态

        @SerializedName("img_quality_config")
        public ImageLoadConfig imageLoadTypeData;

        @SerializedName("video_quality_config")
        public VideoLoadConfig videoLoadTypeData;

        @SerializedName("resource_recommand_enable")
        public int trend_enable;

        @SerializedName("original_report")
        public ReportOriginal originReasons;

        @SerializedName("custom_report_title")
        public String customReportTitle;

        @SerializedName("guest_downloads_config")
        public GuestDownloadPrivilege guestDownloadPrivilege;

        @SerializedName("ab_tag")
        public String abTag;

        @SerializedName("ydapi_domain")
        public String apiBackUpDomain;

        //cdn for http dns
        @SerializedName("host_ips")
        public ArrayList<HostAndIps> hostAndIps;

        /**
         * Null when "praise_alert" is missing. When present, its flat fields are filled by its
         * deserialization callback.
         */
        @SerializedName("praise_alert")
        public PraiseDialogConfig praiseDialogConfig;

        @SerializedName("api_domain")
        public String apiDomain;

        @SerializedName("task_center")
        public TaskCenterConfig taskCenter;

        @SerializedName("community_preload")
        public boolean communityPreload;

        //分享域名
        @SerializedName("share_domain")
        public String shareDomain;

        @SerializedName("review_remind")
        public String reviewRemind;

        @SerializedName("auditor_task")
        public AuditorTask auditorTask;

        @SerializedName("imgs_report_weight")
        public int imagesReportMonitor;

        @SerializedName("video_connect_time")
        public int videoConnect;

        @SerializedName("video_read_time")
        public int videoRead;

        @SerializedName("video_switch_time")
        public int videoSwitchTime;

        /**
         * Starts at 0, so isLowAsusEnable is false until the server sends 1.
         */
        @SerializedName("low_asus_ui_enable")
        public int lowAsusUIEnable = 0;

        //视频预加载
        @SerializedName("preloading_wifi_enable")
        public int preloadingWifiEnable;

        @SerializedName("status_tab_down")
        public int statusShowFb;

        @SerializedName("status_tab_banner_list")
        public List<StatusBanner> statusBannerList;

        @SerializedName("status_material_tags")
        public StatusTabGroups editSourceTagList;

        @SerializedName("status_template_tags")
        public List<StatusTag> status_template_tags;

        @SerializedName("video_quality_status_tag_config")
        public StatusQualityConfig statusVideoQuality;

        @SerializedName("img_quality_status_tag_config")
        public StatusQualityConfig statusImageQuality;

        @SerializedName("status_tab_subareas")
        public List<StatusTabSubarea> statusTabSubareaList;

        @SerializedName("status_tab_subareas_default_display_count")
        public int defaultDisplayCount;
        @SerializedName("status_wm")
        public StatusWatermark statusWatermark;

        /**
         * Defaults to true, unlike most flags here, so a missing "notify_comment" leaves this
         * setting on.
         */
        @SerializedName("notify_comment")
        public boolean showNotifyComment = true;

        @SerializedName("status_creation_switch")
        public boolean statusCreationSwitch;

        @SerializedName("custom_auth_https_enable")
        public boolean customAuthHttpsEnable;

        /**
         * An int flag despite its boolean use; see videoHttpsForceEnable.
         */
        @SerializedName("https_retry")
        public int https_retry;

        @SerializedName("apm_enable")
        public boolean apmEnable = false;

        @SerializedName("enable_slot_machine_fb_rewarded_video_insurance")
        public int enableSlotMachineFB;

        @SerializedName("post_rec_category")
        public PostCreateRecTag postCreateRecTag;

        @SerializedName("bg_skip_load")
        public List<DeviceInfo> bgUnloadDevInfo;

        @SerializedName("detail_resource_show")
        public PostDetailAdvertise postDetailAdvertise;

        @SerializedName("home_page_activity_entrance")
        public HomePageActivityEntrance homePageActivityEntrance;

        @SerializedName("authority")
        public PermissionInfo permissionInfo;

        @SerializedName("home_floating_icon_new")
        public ItemInfo homeFloatingIcon;

        @SerializedName("ad_slot_unity_preload")
        public int adSlotUnityPreload = 0;

        @SerializedName("firebase_sms_enable")
        public int firebaseSmsEnable;

        @SerializedName("api_diagnosis")
        public NetWorkDiagnosis netWorkDiagnosis;

        @SerializedName("api_net_simple")
        public ApiNetSimple apiNetSimple;

        @SerializedName("privilege_download_interval")
        public long privilegeDownloadInterval;

        /**
         * An explicit null, the same as the Java default, so readers must null-check before use.
         */
        @SerializedName("interest_window")
        public PopInterestDlgCfg popInterestDlgCfg = null;

        @SerializedName("doh_cache_enable")
        public boolean dohCacheEnable = false;

        @SerializedName("stat_new_push")
        public boolean statNewPush = false;

        @SerializedName("is_open_cutline")
        public boolean isOpenCommentCutline = false;

        //用户出生年份
        @SerializedName("user_born_config")
        public UserBornConfig userBornConfig;

        @SerializedName("net_gzip")
        public boolean netGzip = false;
        @SerializedName("net_stat_gzip")
        public boolean netStatGzip = false;

        @SerializedName("like_special_effect")
        public List<LikeSpecialEffect> likeSpecialEffect;

        /**
         * Returns the deserialized list itself, not a copy, and may return null.
         */
        public List<homePageTab> getHomePageTabs() {
            return listHomePageTabs;
        }

        public boolean isLowAsusEnable() {
            // Only the exact value 1 enables the setting. 0, 2 or -1 all give false, and the three
            // methods below follow the same rule.
            return lowAsusUIEnable == 1;
        }

        public boolean preLoadVideoInWifiEnable() {
            return preloadingWifiEnable == 1;
        }

        public boolean trendEntranceEnable() {
            return trend_enable == 1;
        }

        public boolean videoHttpsForceEnable() {
            // https_retry maps to true only when it is exactly 1.
            return https_retry == 1;
        }
    }
}
