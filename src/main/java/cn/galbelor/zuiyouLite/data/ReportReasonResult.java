package cn.galbelor.zuiyouLite.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The report reasons the server config sends, one list for each kind of thing reported.
 */
public class ReportReasonResult {
    @SerializedName("post")
    public List<ReportReason> reportPostReason;

    @SerializedName("review")
    public List<ReportReason> reportCommentReason;

    @SerializedName("topic")
    public List<ReportReason> reportTopicReason;

    @SerializedName("user")
    public List<ReportReason> reportUserReason;

    @SerializedName("chat")
    public List<ReportReason> reportChatReason;

    @SerializedName("live")
    public List<ReportReason> reportLiveReasons;

    @SerializedName("live_feed_card")
    public List<ReportReason> reportLiveFeedCardReasons;
}
