/*
 * Holds one comment as Gson parses it from JSON, plus view state that exists only on the client,
 * such as title labels, cached reply counts and locally sent replies. After parsing,
 * finishDeserialization takes paging cursors from the nested subReviews list, works out how many
 * replies are hidden, and puts a localized notice in place of the text of deleted comments. The
 * status and ownership checks compare mid with the signed-in user held by Account.INSTANCE.
 * getReviewContent puts a MemberProfileSpan on each @mention of an atFriends entry.
 * removeDuplicatesSubMyNewComment matches server replies against replies the user sent locally.
 */
package cn.galbelor.zuiyouLite.data.comment;

import android.text.Spannable;
import android.text.SpannableString;

import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.member.MoverInfo;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.comment.ReviewVIPCardInfo;
import cn.galbelor.zuiyouLite.ui.discoverfriend.MemberProfileSpan;

import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;
import com.solvevio.basedatawrapper.post.data.Medal;
import com.solvevio.basedatawrapper.post.data.Tiara;

import app.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.json.SerializationCallbacks;

import sg.selsavik.R;

import app.resource.StringResources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentBean implements Serializable, SerializationCallbacks {

    public static final int ERROR_CODE_NEED_QA = -4100;       // 需要回答问题
    public static final int ERROR_CODE_DAY_CAP = -4101;       // 每天上限

    // 神评状态：未发送
    public static final int SEND_GOD_COMMENT_NONE = 0;
    public static final int SEND_GOD_COMMENT = 1;
    public static final int GOD_COMMENT_HAS_BEEN_SENT = 2;
    /**
     * Read once when the class loads; finishDeserialization writes it into reviewContent for every
     * comment whose del_flag is 1.
     */
    public static String S_COMMENT_DELETED_DES = StringResources.getString(R.string.comment_deleted);

    @SerializedName("mover_info")
    public MoverInfo moverInfo;
    public CommentBean() {
    }

    /**
     * Title label kinds kept in showTitleLabelType; each isShow...TitleLabel method tests for
     * exactly one of these values.
     */
    public static final int LABEL_NONE = 0;
    public static final int LABEL_HOT = 1;
    public static final int LABEL_NEW = 2;
    public static final int LABEL_GOD = 3;
    public static final int LABEL_NEW_FIRST = 4;
    public static final int LABEL_ALL = 5;

    @SerializedName("rev_prompt_entry")
    public RevPromptEntry revPromptEntry;
    @SerializedName("id")
    public long commentId;
    @SerializedName("mid")
    public long mid;
    @SerializedName("mname")
    public String nickName;
    @SerializedName("avatar")
    public long avatarId;
    @SerializedName("avatar_urls")
    public ImgUrlStruct avatarUrl;
    @SerializedName("at_friends")
    public ArrayList<MemberInfoBean> atFriends;
    @SerializedName("liked")
    public int liked;
    @SerializedName("likes")
    public int likeCount;
    public int postReviewCount;
    @SerializedName("ct")
    public long createTime;
    @SerializedName("pid")
    public long postId;
    @SerializedName("down")
    public int downCount;
    @SerializedName("up")
    public int upCount;
    @SerializedName("psid")
    public long parentSourceId;
    @SerializedName("sreview")
    public String sReviewContent;
    @SerializedName("review")
    public String reviewContent;
    @SerializedName("sname")
    public String sourceName;
    @SerializedName("sid")
    public long sourceId;
    @SerializedName("smid")
    public long sourceMemberId;
    @SerializedName("gender")
    public int gender;
    @SerializedName("del_flag")
    public int isDeleted;
    @SerializedName("hot_count")
    public long hotCount;
    @SerializedName("new_count")
    public long newCount;
    @SerializedName("isgod")
    public int isGod;
    @SerializedName("rec_godrev_status")
    public int recGodrevStatus;
    @SerializedName("is_hot")
    public boolean isHotOrGod;
    @SerializedName("status")
    public int status;
    @SerializedName("hot_rev")
    public int hotReview;
    @SerializedName("prid")
    public long parentCommentId;
    @SerializedName("atted")
    public int followStatus;
    @SerializedName("srev")
    public CommentBean subComment;
    @SerializedName("videos")
    public Map<String, ServerVideoBean> commentVideos;
    @SerializedName("audio")
    public AudioBean audio;
    @SerializedName("imgs")
    public List<ServerImageBean> serverImages;
    @SerializedName("badge_list")
    public List<Medal> medals;
    @SerializedName("click_h5")
    public String clickH5;
    @SerializedName("subreview")
    public List<CommentBean> subReviews;
    //次数
    @SerializedName("subreviewcnt")
    public int subReviewCount;
    /**
     * Replies hidden before the loaded subReviews; when it arrives as 0, finishDeserialization
     * works it out from subReviewCount and moreReviewsCount.
     */
    @SerializedName("previous_cnt")
    public int previousReviewsCount;
    @SerializedName("more_cnt")
    public int moreReviewsCount;
    //接口对接
    @SerializedName("previous_next_cb")
    public String previousReviewsCB;
    public boolean previousReviewsLoading = false;
    @SerializedName("more_next_cb")
    public String moreReviewsCB;
    public boolean moreReviewsLoading = false;
    /**
     * transient keeps this flag out of Java serialization and, under Gson's defaults, out of JSON.
     */
    public transient boolean isNotifyComment;
    //citation_source_entry
    @SerializedName("citation_source_entry")
    public CitationSourceEntry sourceEntry;
    @SerializedName("assets")
    public Tiara tiara;
    @SerializedName("survey_info")
    public SurveyInfoSt surveyInfoSt;

    // 显示的标题标签类型
    @Expose(deserialize = false, serialize = false)
    public int showTitleLabelType = LABEL_NONE;

    // 是否为快速评论
    @Expose(deserialize = false, serialize = false)
    public boolean isQuickComment = false;


    @Expose(deserialize = false, serialize = false)
    public List<CommentBean> tempReviews;
    @Expose(deserialize = false, serialize = false)
    public String parentUserName;
    //缓存楼中楼 之前的评论数量
    @Expose(deserialize = false, serialize = false)
    public int cachePreviousReviewsCount;
    @Expose(deserialize = false, serialize = false)
    public boolean isNotNeedLoadMore;

    @SerializedName("pass_card_info")
    public ReviewVIPCardInfo reviewVIPCardInfo;
    public List<CommentBean> myNowReplyComments;


    @Expose(deserialize = false, serialize = false)
    public boolean isSendingSubHintComment = false;

    @Expose(deserialize = false, serialize = false)
    public boolean isShowPreviewSubComment = false;

    @Expose(deserialize = false, serialize = false)
    public List<LocalMedia> listMedia;

    public CommentBean localReview = null;

    /**
     * Two comments are equal when they share commentId, so List lookups and removals treat a
     * server copy and a local copy of the same comment as one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (super.equals(obj))
            return true;
        if (!(obj instanceof CommentBean))
            return false;

        CommentBean comment = (CommentBean) obj;
        if (comment.commentId == commentId)
            return true;
        else
            return false;
    }

    public boolean isErrorStatus() {
        // Status -1 or -2 is always an error; status 2 is an error only when mid differs from the
        // signed-in user, so its author still sees the comment.
        if (status == -2 || status == -1) {
            return true;
        } else if (status == 2 && mid != Account.INSTANCE.getUserId()) {//非删帖 仅作者可见
            return true;
        }

        return false;
    }

    public boolean isDeleted() {
        return isDeleted == 1 ? true : false;
    }

    public boolean isMyComment() {
        // A guest never owns a comment, whatever id Account reports for the guest.
        return Account.INSTANCE.isGuest() ? false : mid == Account.INSTANCE.getUserId();
    }

    public boolean isGodComment() {
        return isGod == 1;
    }

    public List<Long> reviewIdList;

    public void setTitleLabelType(int type) {
        showTitleLabelType = type;
    }

    public int getTitleLabelType() {
        return showTitleLabelType;
    }

    public boolean isShowHotTitleLabel() {
        return showTitleLabelType == LABEL_HOT;
    }

    public boolean isShowNewTitleLabel() {
        return showTitleLabelType == LABEL_NEW;
    }

    public boolean isShowNewTitleFirstLabel() {
        return showTitleLabelType == LABEL_NEW_FIRST;
    }

    public boolean isShowGodTitleLabel() {
        return showTitleLabelType == LABEL_GOD;
    }

    public boolean isShowAllTitleLabel() {
        return showTitleLabelType == LABEL_ALL;
    }

    public long topicId = 0L;

    @Override
    public void finishSerialization() {

    }

    @Override
    public void finishDeserialization() {

        // 接口处理
        if (CollectionUtils.isNotEmpty(subReviews)) {
            // The cursor for earlier replies comes from the last sub-review and the one for more
            // replies from the first, overwriting whatever the parent JSON carried.
            previousReviewsCB = subReviews.get(subReviews.size() - 1).previousReviewsCB;
            moreReviewsCB = subReviews.get(0).moreReviewsCB;
            if (previousReviewsCount == 0) {
                // Example: subReviewCount 10, three loaded replies and moreReviewsCount 4 give 3;
                // with subReviewCount 5 the result is -2, which the next line clamps to 0.
                previousReviewsCount = subReviewCount - subReviews.size() - moreReviewsCount;
                previousReviewsCount = previousReviewsCount >= 0 ? previousReviewsCount : 0;
            }
        }
        // Runs after the paging step, so a deleted parent still keeps its reply cursors and
        // counts.
        if (isDeleted == 1) {
            reviewContent = S_COMMENT_DELETED_DES;
        }
    }

    /**
     * 评论的转化成个人信息结构
     *
     * @return 用户信息
     */
    public MemberInfoBean getOwner() {
        // Only id, nickname, medals, gender and mover info are set; avatar fields keep their
        // defaults, and info.medals refers to the same list object as this comment.
        MemberInfoBean info = new MemberInfoBean();
        info.id = mid;
        info.nickName = nickName;
        info.medals = medals;
        info.gender = gender;

        info.moverInfo = moverInfo;

        return info;
    }

    /**
     * @return 返回评论内容，如果有@内容就要解析
     */
    public CharSequence getReviewContent() {
        // Returns a SpannableString with profile spans when mentions exist; otherwise the plain
        // text, with null turned into an empty string.
        if (hasAtFriends()) {
            return parseContent();
        }
        return reviewContent == null ? "" : reviewContent;
    }


    /**
     * @return 是否有人被at了
     */
    public boolean hasAtFriends() {
        return (atFriends != null && !atFriends.isEmpty()) ? true : false;
    }

    /**
     * 解析@人的结构
     */
    public SpannableString parseContent() {
        // Expects non-null reviewContent and atFriends; getReviewContent only calls this when
        // atFriends is non-empty.
        SpannableString spannableString = new SpannableString(reviewContent);
        for (MemberInfoBean friendInfo : atFriends) {

            // Each friend is searched for separately, starting again from the beginning of the
            // text.
            int index = 0;

            while (index < reviewContent.length()) {

                try {
                    index = reviewContent.indexOf("@" + friendInfo.nickName, index);
                    if (index == -1) {
                        break;
                    }
                    // Example: in "@Ann hi @Ann" with nickname Ann, the first match spans 0 to 4
                    // and the search resumes at 5; the second spans 8 to 12, index becomes 13 and
                    // the loop ends.
                    int end = index + ("@" + friendInfo.nickName).length();
                    spannableString.setSpan(new MemberProfileSpan(friendInfo.id), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    index = end + 1;
                } catch (Exception e) {

                    // A failure on one match is printed and the search moves on one character, so
                    // the rest of the text is still parsed.
                    e.printStackTrace();
                    index += 1;
                }
            }

        }

        return spannableString;
    }

    /***
     * 去除楼中楼列表中与我新发评论重复的评论
     * @param serverParentComment 服务端传的评论 含楼中楼
     * @param bindSubComments 服务端传楼中楼列表
     */
    public void removeDuplicatesSubMyNewComment(CommentBean serverParentComment, List<CommentBean> bindSubComments) {
        // Does nothing unless the server reply list has entries and there is either a list of
        // local replies or a server parent with replies to compare against.
        if (CollectionUtils.isNotEmpty(bindSubComments)) {
            //所有新评论 和新评论的楼中楼都为空就不处理
            if (CollectionUtils.isNotEmpty(myNowReplyComments) || (serverParentComment != null && CollectionUtils.isNotEmpty(serverParentComment.subReviews))) {
                for (Iterator<CommentBean> iterator = bindSubComments.iterator(); iterator.hasNext(); ) {
                    try {
                        CommentBean apiSubComment = iterator.next();//接口返回的二级楼中楼评论
                        boolean apiRemove = false;
                        //判断货号客户端生成的楼中楼评论是否包含本地新发的楼中楼评论
                        if (myNowReplyComments != null) {
                            // A local reply whose id already appears among the server replies is
                            // dropped from myNowReplyComments, so it is not shown twice; the break
                            // removes at most one per server reply.
                            for (Iterator<CommentBean> iterator2 = myNowReplyComments.iterator(); iterator2.hasNext(); ) {
                                CommentBean myNowReplyComment = iterator2.next();//新评论的楼中楼评论
                                if (apiSubComment != null && apiSubComment.commentId == myNowReplyComment.commentId) {
                                    //存在重复 移除多余的
                                    iterator2.remove();
                                    break;
                                }
                            }
                        }
                        //去除列表中与本地同一个父类的评论
                        if (apiSubComment != null && apiSubComment.commentId == serverParentComment.subReviews.get(0).commentId) {
                            apiRemove = true;
                        }
                        if (apiRemove)
                            iterator.remove();
                    } catch (Throwable e) {
                        // An exception while checking one reply is printed and the loop goes on to
                        // the next.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
