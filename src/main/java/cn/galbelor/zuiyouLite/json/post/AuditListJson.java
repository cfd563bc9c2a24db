/*
 * The post list is kept as a JSONArray, and postVisitableList turns it into list items through
 * PostUtil; CountInfo holds the two audit counters.
 */
package cn.galbelor.zuiyouLite.json.post;

import app.data.callback.PostContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * The posts waiting for the auditor, with the auditor's counts.
 */
public class AuditListJson {
    @SerializedName("list")
    public JSONArray jsonArray;

    @SerializedName("count_info")
    public CountInfo countInfo;

    public List<PostContent> postVisitableList() {
        // Builds a new list on each call; a null array gives an empty list, and live and ad
        // entries become their own bean types.
        return PostUtil.convertToPostList(jsonArray);
    }

    public static class CountInfo {
        @SerializedName("today_audit_count")
        public int todayAuditCount;

        @SerializedName("has_audited_count")
        public int hasAuditedCount;
    }
}
