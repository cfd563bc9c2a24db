package cn.galbelor.zuiyouLite.json.member;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.json.post.PostListJson;

import com.google.gson.annotations.SerializedName;

/**
 * A member's profile page: the member, whether I blocked them, their like and recommend counts,
 * which tabs show, and the first page of their posts.
 */
public class MemberDetailJson {
    @SerializedName("member_info")
    public MemberInfoBean memberInfoBean;
    @SerializedName("block")
    public int block;
    @SerializedName("likes")
    public long likeNum;
    @SerializedName("recs")
    public long recommendedNum;
    @SerializedName("show_review")
    public boolean showReview;
    @SerializedName("show_hot_post")
    public boolean showHotPost;
    /** The member's posts, comments and liked posts, shown on the profile tabs. */
    @SerializedName("post_count")
    public long postCount;
    @SerializedName("review_count")
    public long commentCount;
    @SerializedName("liked_count")
    public long likedCount;
    @SerializedName("post_list")
    public PostListInfo postListInfo;

    /** One page of the member's posts. */
    public static class PostListInfo extends PostListJson {
    }
}
