/*
 * Supplies the lists of reasons users can choose when reporting comments, posts, topics, users,
 * chats and live content. Each getter prefers the lists from ConfigDataManager and falls back to a
 * built-in list when the config is null or empty. "Uninterest" reasons and topics follow a
 * three-step order: ConfigDataManager first, then JSON cached in the common preferences, then an
 * empty list. insertDataReport keeps that cache in step with each new AppConfigJson.
 */
package cn.galbelor.zuiyouLite.common.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.ReportReason;
import cn.galbelor.zuiyouLite.data.ReportReasonResult;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;

import app.collections.CollectionUtils;

import app.json.JsonHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sg.selsavik.R;

import app.resource.StringResources;

public enum  ReportReasonManager {

    INSTANCE;


    /**
     * Preferences key for the JSON array of PostUninterestReasons. insertDataReport writes it and
     * getUninterestingReasons reads it.
     */
    public static String KEY_REPORT_UNINTEREST = "report_uninterest";

    /**
     * Preferences key for the JSON array of topic ids. insertDataReport writes it and
     * getUninterestingTopics reads it.
     */
    public static String KEY_REPORT_TOPIC = "report_topic";

    /**
     * Fallback for comment, post, topic and chat reports, with ids 12 to 20. All built-in lists
     * come from Arrays.asList, so they are fixed-size: callers cannot add or remove items. Their
     * labels are read once, when the enum class is initialized.
     */
    public final static List<ReportReason> defaultReasons = Arrays.asList(
        new ReportReason(12, StringResources.getString(R.string.common_report_reason_12)),
        new ReportReason(13, StringResources.getString(R.string.common_report_reason_13)),
        new ReportReason(14, StringResources.getString(R.string.common_report_reason_14)),
        new ReportReason(15, StringResources.getString(R.string.common_report_reason_15)),
        new ReportReason(16, StringResources.getString(R.string.common_report_reason_16)),
        new ReportReason(17, StringResources.getString(R.string.common_report_reason_17)),
        new ReportReason(18, StringResources.getString(R.string.common_report_reason_18)),
        new ReportReason(19, StringResources.getString(R.string.common_report_reason_19)),
        new ReportReason(20, StringResources.getString(R.string.common_report_reason_20))
    );

    /**
     * 二级举报原因 1
     * reasonId = 401 ~ 408
     */
    public final static List<ReportReason> profileSubReasons1 = Arrays.asList(
            new ReportReason(401, StringResources.getString(R.string.common_report_reason_1)),
            new ReportReason(402, StringResources.getString(R.string.common_report_reason_2)),
            new ReportReason(403, StringResources.getString(R.string.common_report_reason_3)),
            new ReportReason(404, StringResources.getString(R.string.common_report_reason_4)),
            new ReportReason(405, StringResources.getString(R.string.common_report_reason_5)),
            new ReportReason(406, StringResources.getString(R.string.common_report_reason_6)),
            new ReportReason(407, StringResources.getString(R.string.common_report_reason_7)),
            new ReportReason(408, StringResources.getString(R.string.common_report_reason_8))
            );

    /**
     * 二级举报原因 2
     * reasonId = 501 ~ 508
     */
    public final static List<ReportReason> profileSubReasons2 = Arrays.asList(
            new ReportReason(501, StringResources.getString(R.string.common_report_reason_1)),
            new ReportReason(502, StringResources.getString(R.string.common_report_reason_2)),
            new ReportReason(503, StringResources.getString(R.string.common_report_reason_3)),
            new ReportReason(504, StringResources.getString(R.string.common_report_reason_4)),
            new ReportReason(505, StringResources.getString(R.string.common_report_reason_5)),
            new ReportReason(506, StringResources.getString(R.string.common_report_reason_6)),
            new ReportReason(507, StringResources.getString(R.string.common_report_reason_7)),
            new ReportReason(508, StringResources.getString(R.string.common_report_reason_8))
    );

    /**
     * 二级举报原因 3
     * reasonId = 601 ~ 608
     */
    public final static List<ReportReason> profileSubReasons3 = Arrays.asList(
            new ReportReason(601, StringResources.getString(R.string.common_report_reason_1)),
            new ReportReason(602, StringResources.getString(R.string.common_report_reason_2)),
            new ReportReason(603, StringResources.getString(R.string.common_report_reason_3)),
            new ReportReason(604, StringResources.getString(R.string.common_report_reason_4)),
            new ReportReason(605, StringResources.getString(R.string.common_report_reason_5)),
            new ReportReason(606, StringResources.getString(R.string.common_report_reason_6)),
            new ReportReason(607, StringResources.getString(R.string.common_report_reason_7)),
            new ReportReason(608, StringResources.getString(R.string.common_report_reason_8))
    );

    /**
     * 用户举报原因，每项带二级举报原因
     */
    public final static List<ReportReason> userReportReasons = Arrays.asList(
            new ReportReason(1, StringResources.getString(R.string.profile_report_item1), profileSubReasons1),
            new ReportReason(2, StringResources.getString(R.string.profile_report_item2), profileSubReasons2),
            new ReportReason(3, StringResources.getString(R.string.profile_report_item3), profileSubReasons3));

    /**
     * Fallback for live reports, with ids 110 to 117. It reuses the same eight label strings as
     * the profile sub-reasons.
     */
    public final static List<ReportReason> liveReportReasons = Arrays.asList(
            new ReportReason(110, StringResources.getString(R.string.common_report_reason_1)),
            new ReportReason(111, StringResources.getString(R.string.common_report_reason_2)),
            new ReportReason(112, StringResources.getString(R.string.common_report_reason_3)),
            new ReportReason(113, StringResources.getString(R.string.common_report_reason_4)),
            new ReportReason(114, StringResources.getString(R.string.common_report_reason_5)),
            new ReportReason(115, StringResources.getString(R.string.common_report_reason_6)),
            new ReportReason(116, StringResources.getString(R.string.common_report_reason_7)),
            new ReportReason(117, StringResources.getString(R.string.common_report_reason_8))
    );

    /**
     * Fallback for live feed cards. The ids are 1 and 3, paired with the first and second
     * feed-card labels.
     */
    public final static List<ReportReason> liveFeedCardReportReasons = Arrays.asList(
            new ReportReason(1, StringResources.getString(R.string.live_report_feed_card_reason_1)),
            new ReportReason(3, StringResources.getString(R.string.live_report_feed_card_reason_2))
    );


    /**
     *  获得评论举报原因
     */
    @NonNull
    public List<ReportReason> getCommentReportReasons() {
        // The server config can be missing. A null result or an empty list both fall through to
        // the local default.
        ReportReasonResult result = ConfigDataManager.getInstance().getReportReasons();
        if (result != null && !CollectionUtils.isEmpty(result.reportCommentReason)) {
            return result.reportCommentReason;
        }
        return defaultReasons;
    }

    /**
     *  获得帖子举报原因
     */
    @NonNull
    public List<ReportReason> getPostReportReasons() {
        ReportReasonResult result = ConfigDataManager.getInstance().getReportReasons();
        if (result != null && !CollectionUtils.isEmpty(result.reportPostReason)) {
            return result.reportPostReason;
        }
        return defaultReasons;
    }

    /**
     *  获得话题举报原因
     */
    @NonNull
    public List<ReportReason> getTopicReportReasons() {
        ReportReasonResult result = ConfigDataManager.getInstance().getReportReasons();
        if (result != null && !CollectionUtils.isEmpty(result.reportTopicReason)) {
            return result.reportTopicReason;
        }
        return defaultReasons;
    }

    /**
     *  获得用户举报原因
     */
    @NonNull
    public List<ReportReason> getUserReportReasons() {
        ReportReasonResult result = ConfigDataManager.getInstance().getReportReasons();
        if (result != null && !CollectionUtils.isEmpty(result.reportUserReason)) {
            return result.reportUserReason;
        }
        // Unlike the flat fallbacks, this returns three top-level reasons, each holding eight
        // sub-reasons.
        return userReportReasons;
    }

    /**
     *  获得聊天信息举报原因
     */
    @NonNull
    public List<ReportReason> getChatReportReasons() {
        ReportReasonResult result = ConfigDataManager.getInstance().getReportReasons();
        if (result != null && !CollectionUtils.isEmpty(result.reportChatReason)) {
            return result.reportChatReason;
        }
        return defaultReasons;
    }

    /**
     *  获得直播举报原因
     */
    @NonNull
    public List<ReportReason> getLiveReportReasons() {
        ReportReasonResult result = ConfigDataManager.getInstance().getReportReasons();
        if (result != null && !CollectionUtils.isEmpty(result.reportLiveReasons)) {
            return result.reportLiveReasons;
        }
        return liveReportReasons;
    }

    @NonNull
    public List<ReportReason> getLiveFeedCardReportReasons() {
        // Same pattern as the other getters, with its own field on ReportReasonResult and its own
        // fallback list.
        ReportReasonResult result = ConfigDataManager.getInstance().getReportReasons();
        if (result != null && !CollectionUtils.isEmpty(result.reportLiveFeedCardReasons)) {
            return result.reportLiveFeedCardReasons;
        }
        return liveFeedCardReportReasons;
    }

    /**
     * 获得不感兴趣原因，优先使用服务器配置，否则使用本地缓存
     */
    @NonNull
    public List<AppConfigJson.PostUninterestReasons> getUninterestingReasons() {
        // A non-empty list in memory wins. The preferences cache is only read when the config has
        // nothing.
        List<AppConfigJson.PostUninterestReasons> postUninterestReasons = ConfigDataManager.getInstance().getUninterestPostReasons();
        if (postUninterestReasons != null && !CollectionUtils.isEmpty(postUninterestReasons)) {
            return postUninterestReasons;
        }

        // The default "" makes isEmpty true, so a missing key leads to the empty list.
        String reasonString = AppStorage.getCommonPrefs().getString(KEY_REPORT_UNINTEREST, "");
        if (!TextUtils.isEmpty(reasonString)) {
            // Parses the JSON that insertDataReport stored from the same element type.
            return JsonHelper.parseList(reasonString, AppConfigJson.PostUninterestReasons.class);
        }
        return Collections.emptyList();
    }


    /**
     * 获得不感兴趣话题，优先使用服务器配置，否则使用本地缓存
     */
    @NonNull
    public List<Long> getUninterestingTopics() {
        List<Long> uninterestingTopics = ConfigDataManager.getInstance().getUninterestTopic();
        if (uninterestingTopics != null && !CollectionUtils.isEmpty(uninterestingTopics)) {
            return uninterestingTopics;
        }

        String reasonString = AppStorage.getCommonPrefs().getString(KEY_REPORT_TOPIC, "");

        if (!TextUtils.isEmpty(reasonString)) {
            // Topic ids are stored as a JSON array of numbers and parsed back as Long.
            return JsonHelper.parseList(reasonString, Long.class);
        }
        return Collections.emptyList();
    }

    /**
     * 将服务器返回的分类原因存储
     */
    public void insertDataReport(AppConfigJson config) {
        // If there is no config or no uninterestReasons, both cached keys are removed. The
        // uninterestTopic list is not consulted in that case, even if present.
        if (null == config || null == config.config || null == config.config.uninterestReasons) {
            AppStorage.getCommonPrefs().edit().remove(KEY_REPORT_UNINTEREST).remove(KEY_REPORT_TOPIC).apply();
            return;
        }
        List<AppConfigJson.PostUninterestReasons> reasons = config.config.uninterestReasons.postReason;
        List<Long> topics = config.config.uninterestTopic;
        // An empty reason list clears its key, so the getter later returns an empty list.
        if (CollectionUtils.isEmpty(reasons)) {
            AppStorage.getCommonPrefs().edit().remove(KEY_REPORT_UNINTEREST).apply();
        } else {
            String jsonReason = JsonHelper.toJsonString(reasons);
            String oldData = AppStorage.getCommonPrefs().getString(KEY_REPORT_UNINTEREST, "");
            // Only writes when the serialized JSON differs from what is stored, which skips a
            // preferences write when nothing changed.
            if (!TextUtils.isEmpty(jsonReason) && !oldData.equals(jsonReason)) {
                AppStorage.getCommonPrefs().edit().putString(KEY_REPORT_UNINTEREST, jsonReason).apply();
            }
        }

        // Topics are handled on their own, so an empty topic list clears only KEY_REPORT_TOPIC.
        if (CollectionUtils.isEmpty(topics)) {
            AppStorage.getCommonPrefs().edit().remove(KEY_REPORT_TOPIC).apply();
        } else {
            String jsonTopics = JsonHelper.toJsonString(topics);
            String oldTopics = AppStorage.getCommonPrefs().getString(KEY_REPORT_TOPIC, "");
            if (!TextUtils.isEmpty(jsonTopics) && !oldTopics.equals(jsonTopics)) {
                AppStorage.getCommonPrefs().edit().putString(KEY_REPORT_TOPIC, jsonTopics).apply();
            }
        }

    }
}
