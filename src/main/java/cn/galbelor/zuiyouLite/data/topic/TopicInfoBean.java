/*
 * Holds a topic's data as Gson maps it from the JSON keys in @SerializedName, with nested objects
 * for an activity entry, management, audit and rule options, and deep-topic display data. The
 * outer helper methods combine the admin level in topicAdmType with switches inside topicExt or
 * deepTopicData. When that nested object is absent they return false or null, so callers need not
 * null-check it.
 */
package cn.galbelor.zuiyouLite.data.topic;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicInfoBean implements Serializable {

    /**
     * Activity link for the topic. canShowActivityOpen is true only when stat is exactly 1 and the
     * scheme is non-empty, so stat 0 or a blank scheme hides it.
     */
    public class ActivityInfo implements Serializable {
        @SerializedName("scheme")
        public String activityScheme;
        @SerializedName("title")
        public String activityDesc;
        @SerializedName("stat")
        public int stat;

        public boolean canShowActivityOpen() {
            return stat == 1 && !TextUtils.isEmpty(activityScheme);
        }
    }

    /**
     * Per-topic option switches, where an int status of exactly 1 turns a feature on. The two
     * boolean post switches are read by canRemovePost and canTopPost together with the admin
     * level.
     */
    public class TopicExt implements Serializable {
        @SerializedName("audit_desc")
        public String auditDesc;
        @SerializedName("manage_scheme")
        public String manageScheme;
        // 0 不显示审核 1显示审核
        @SerializedName("audit_stat")
        public int auditStat;
        @SerializedName("audit_scheme")
        public String auditScheme;
        @SerializedName("rule_stat")
        public int ruleStatus;
        @SerializedName("manage_stat")
        public int manageStatus;
        @SerializedName("rule_desc")
        public String ruleDesc;
        @SerializedName("rule_scheme")
        public String ruleScheme;
        @SerializedName("show_remove_post")
        public boolean showRemovePost;
        @SerializedName("show_top_post")
        public boolean showTopPost;

        public boolean canShowAudit() {
            return auditStat == 1;
        }

        public boolean canShowRule() {
            return ruleStatus == 1;
        }

        /**
         * Manage shows only when manageStatus is 1 and a scheme is present. getManagerScheme
         * checks just the scheme, so it can return a value while this is false.
         */
        public boolean canShowManage() {
            return manageStatus == 1 && !TextUtils.isEmpty(manageScheme);
        }

        public boolean openShowRemovePost() {
            return showRemovePost;
        }

        public boolean openShowTopPost() {
            return showTopPost;
        }
    }

    // 深层话题数据
    public class DeepTopicData implements Serializable {
        @SerializedName("icon_text")
        public String iconText;
        @SerializedName("rec_text")
        public String recTitleText;
        @SerializedName("desc")
        public String desc;
        @SerializedName("sort")
        public String sort;
        @SerializedName("scheme")
        public String clickUrl;
        @SerializedName("show_remove_post")
        public boolean showRemovePost;
        @SerializedName("show_top_post")
        public boolean showTopPost;
        @SerializedName("scheme_v2")
        public String clickUrlV2;
        @SerializedName("is_special")
        public boolean is_special;

        /**
         * A true is_special with a null or empty scheme_v2 still reports false.
         */
        public boolean isSpecial() {
            return is_special && !TextUtils.isEmpty(clickUrlV2);
        }

        public boolean openShowRemovePost() {
            return showRemovePost;
        }

        public boolean openShowTopPost() {
            return showTopPost;
        }

    }

    @SerializedName("list_show")
    public String desc;
    @SerializedName("id")
    public long topicID;
    @SerializedName("newcnt")
    public int newPostCount;
    @SerializedName("posts")
    public String postCount;
    @SerializedName("cover")
    public long topicCoverID;
    @SerializedName("cover_urls")
    public TopicCovers topicCovers;
    @SerializedName("top_posts")
    public ArrayList<PostDataBean> hotPostList;
    @SerializedName("hot")
    public int hot;
    @SerializedName("has_posted")
    public int has_posted;
    @SerializedName("is_rec")
    public boolean isRecommend;
    @SerializedName("atts")
    public long fansCount;
    @SerializedName("atts_title")
    public String fansName;

    @SerializedName("topic")
    public String topicName;
    @SerializedName("extend")
    public boolean extend;
    @SerializedName("partid")
    public int partId;
    @SerializedName("post_inc_cnt")
    public int postIncCnt;
    @SerializedName("addition")
    public String additiondes;
    @SerializedName("topic_ext")
    public TopicExt topicExt;
    @SerializedName("isadm")
    public int topicAdmType; // 话题管理员标记
    @SerializedName("guide")
    public String guide;
    @SerializedName("rec_topic")
    public int recTopic;
    @SerializedName("atted")
    public int atted;
    @SerializedName("deep_topic_data")
    public DeepTopicData deepTopicData; // 深度话题数据
    @SerializedName("is_deep_topic")
    public boolean deepRecommendTopic; // 是否是深度话题
    @SerializedName("activity_info")
    public ActivityInfo activityInfo;

    @Expose(serialize = false, deserialize = false)
    public boolean isCreateTopic; // 是否创建成话题
    @Expose(serialize = false, deserialize = false)
    public boolean isFromCache; // 是否从缓存中取出

    /**
     * Any positive admin level qualifies: topicAdmType 1 or 2 with showRemovePost true gives true.
     * A level of 0 gives false regardless of the switch.
     */
    public boolean canRemovePost() {
        return topicExt != null && topicAdmType > 0 && topicExt.openShowRemovePost();
    }

    /**
     * Narrower than removal: only topicAdmType exactly 2 may pin, so an admin at level 1 can
     * remove posts but cannot pin them.
     */
    public boolean canTopPost() {
        return topicExt != null && topicAdmType == 2 && topicExt.openShowTopPost();
    }

    public boolean canShowMangerOpen() {
        return topicExt != null && topicExt.canShowManage();
    }

    /**
     * Returns null, not an empty string, when topicExt or its manage scheme is missing or empty.
     */
    public String getManagerScheme() {
        if (topicExt != null && !TextUtils.isEmpty(topicExt.manageScheme)) {
            return topicExt.manageScheme;
        }
        return null;
    }

    /**
     * Depends only on deepTopicData, not on the is_deep_topic flag held in deepRecommendTopic.
     */
    public boolean isSpecial() {
        return deepTopicData != null && deepTopicData.isSpecial();
    }
}
