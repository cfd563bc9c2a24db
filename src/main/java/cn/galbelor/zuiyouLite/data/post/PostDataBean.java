package cn.galbelor.zuiyouLite.data.post;

import feeditems.FeedItem;
import android.text.TextUtils;

import app.data.callback.PostContent;
import app.json.SerializationCallbacks;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.postlist.entity.Vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.VideoUrlUtils;
import app.download.db.DbDownloadInfo;
import app.download.db.DbPostDownload;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;
import util.FileUtils;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;

/**
 * A post as the server sends it: its author, topic, text, pictures and videos, counts, the viewer's
 * like state, and the top comments shown under it in lists.
 */
public class PostDataBean extends FeedItem implements PostContent, Serializable, SerializationCallbacks {
    /** Post types from "c_type". */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    /** Values of isLiked: liked, not rated, disliked. */
    public static final int LIKED = 1;
    public static final int DISLIKED = -1;

    @SerializedName("id")
    public long postId;
    @SerializedName("mid")
    public long mid;
    @SerializedName("member")
    public MemberInfoBean member;
    @SerializedName("c_type")
    public int postType;
    @SerializedName("content")
    public String content;
    @SerializedName("ct")
    public long createTime;
    @SerializedName("status")
    public int status;
    @SerializedName("imgs")
    public List<ServerImageBean> images;
    @SerializedName("videos")
    public Map<String, ServerVideoBean> videoJsons;
    @SerializedName("audio")
    public AudioBean audioBean;
    @SerializedName("topic")
    public TopicInfoBean topic;
    @SerializedName("up")
    public int upCount;
    @SerializedName("down")
    public int downCount;
    @SerializedName("reviews")
    public int commentCount;
    @SerializedName("share")
    public int shareCount;
    @SerializedName("download")
    public int download;
    @SerializedName("liked")
    public int isLiked;
    @SerializedName("favored")
    public int favored;
    @SerializedName("god_reviews")
    public List<CommentBean> godReviews;
    @SerializedName("vote")
    public Vote vote;
    @SerializedName("survey_info")
    public PostSurveyInfoSt postSurveyInfoSt;
    @SerializedName("vote_info")
    public PostVoteInfoSt postVoteInfoSt;
    @SerializedName("activity_action")
    public PostActivityAction postActivityAction;
    @SerializedName("topic_top")
    public int topicTop;
    @SerializedName("show_topic_row")
    public int showTopicRow;
    @SerializedName("del_status")
    public int deleStatus;
    @SerializedName("action_cnt")
    public int actionCount;
    @SerializedName("prompt_text")
    public String promptText;
    @SerializedName("tonality_logo")
    public String tonalityLogo;
    @SerializedName("reserve")
    public int reserve;
    @SerializedName("is_hot")
    public int isHot;
    @SerializedName("fun_h5")
    public String funPostH5;
    @SerializedName("play_cnt")
    public int playCount;
    @SerializedName("force_no_water")
    public boolean forceNoWater;
    @SerializedName("link")
    public PostLinkBean linkBean;

    /** Set on this device: the post and topic a comment shown as a post belongs to. */
    public long fakeId;
    public long fakeTopicId;
    public boolean isFromPush;
    public boolean hasReport;
    public boolean isStatusPost;
    public boolean isCommentStateHolder;
    /** Indices of the QUIC play urls (null when none); read by the video monitor. */
    public List<Integer> quicIndex;
    public boolean isCurH265;

    public PostDataBean() {
    }

    public PostLinkBean getLinkBean() {
        return linkBean;
    }

    @Override
    public void finishSerialization() {
    }

    /** Joins each video picture to its video from the "videos" map, which is keyed by picture id. */
    @Override
    public void finishDeserialization() {
        if (images == null || videoJsons == null) {
            return;
        }
        for (ServerImageBean image : images) {
            if (image != null && image.videoBean == null) {
                image.videoBean = videoJsons.get(String.valueOf(image.id));
            }
        }
    }

    public long getId() {
        return postId;
    }

    public long getMemberId() {
        return member != null ? member.id : mid;
    }

    public long getTopicId() {
        return topic != null ? topic.topicID : 0;
    }

    public String getTopicName() {
        return topic != null ? topic.topicName : null;
    }

    public int getPartId() {
        return topic != null ? topic.partId : 0;
    }

    /** A post's row type among the mixed search results (members 4, topics 3, header 1). */
    @Override
    public int getType() {
        return 2;
    }

    /**
     * The list holder this post shows in: 11 one video, 14 one GIF played as MP4, 13 one GIF,
     * 12 one picture, 2 text or several pictures; the list's comment-state row is 100.
     */
    @Override
    public int getPostType() {
        if (isCommentStateHolder) {
            return 100;
        }
        if (images != null && images.size() == 1 && images.get(0) != null) {
            ServerImageBean image = images.get(0);
            if (image.imageIsVideo()) {
                return 11;
            }
            if (image.imageIsGifMp4()) {
                return 14;
            }
            if (image.imageIsGif()) {
                return 13;
            }
            return 12;
        }
        return 2;
    }

    @Override
    public boolean canCache() {
        return true;
    }

    @Override
    public void resetWaterDownloadState(boolean noWater) {
        forceNoWater = noWater;
    }

    @Override
    public boolean isPost() {
        return true;
    }

    public static boolean isLikedState(int liked) {
        return liked == LIKED;
    }

    public static boolean isDisLikedState(int liked) {
        return liked == DISLIKED;
    }

    public boolean hasMedias() {
        return images != null && !images.isEmpty();
    }

    public boolean isMultipleImg() {
        return images != null && images.size() > 1;
    }

    /** A post whose one picture is a video. */
    public boolean isOneVideoType() {
        return images != null && images.size() == 1 && images.get(0) != null && images.get(0).imageIsVideo();
    }

    public boolean isVideoPost() {
        return postType == TYPE_VIDEO || isOneVideoType();
    }

    public boolean canDownload() {
        return hasMedias();
    }

    /** The first video picture, or the first picture when there is no video. */
    public ServerImageBean getDownloadServerImageBean() {
        if (!hasMedias()) {
            return null;
        }
        for (ServerImageBean image : images) {
            if (image != null && image.imageIsVideo()) {
                return image;
            }
        }
        return images.get(0);
    }

    public ServerImageBean getDownloadServerImageBeanByMediaId(long mediaId) {
        if (hasMedias()) {
            for (ServerImageBean image : images) {
                if (image != null && image.id == mediaId) {
                    return image;
                }
            }
        }
        return getDownloadServerImageBean();
    }

    public ServerImageBean getDownloadServerImageBeanByPosition(int position) {
        if (hasMedias() && position >= 0 && position < images.size()) {
            return images.get(position);
        }
        return getDownloadServerImageBean();
    }

    public ServerVideoBean getDownloadServerVideoBean() {
        ServerImageBean image = getDownloadServerImageBean();
        if (image == null || !image.imageIsVideo()) {
            return null;
        }
        if (image.videoBean != null) {
            return image.videoBean;
        }
        return videoJsons == null ? null : videoJsons.get(String.valueOf(image.id));
    }

    /** True when the post's video has a finished download (status -3) whose file is still there. */
    public boolean isVideoDownloaded() {
        ServerVideoBean video = getDownloadServerVideoBean();
        return video != null && isVideoDownloaded(video.thumbId);
    }

    public boolean isVideoDownloaded(long mediaId) {
        DbPostDownload record = MainDbService.INSTANCE.getDownloadInfoByPostAndMedia(postId, mediaId);
        DbDownloadInfo info = record == null ? null : record.getDownloadInfo();
        return info != null && info.getStatus() != null && info.getStatus() == -3L && FileUtils.fileExists(info.getPath());
    }

    /**
     * Where the post's media is saved when downloaded: the video, else the picture at index (a
     * negative index means the post's download picture); null when there is none.
     */
    public String getDownloadedFilePath(int index) {
        ServerVideoBean video = getDownloadServerVideoBean();
        if (video != null) {
            return AppStorage.getDownloadDir() + MediaDownloadManager.getVideoFileName(video);
        }
        ServerImageBean image = index < 0 ? getDownloadServerImageBean() : getDownloadServerImageBeanByPosition(index);
        return image == null ? null : AppStorage.getDownloadDir() + MediaDownloadManager.getImageFileName(image);
    }

    /** The picture with this id when the post has it, else the post's download picture. */
    public long getDownloadMediaId(long imageId) {
        ServerImageBean image = getDownloadServerImageBeanByMediaId(imageId);
        return image == null ? 0 : image.id;
    }

    public LinkedHashMap<String, String> getVideoPlayMapUrls() {
        return VideoUrlUtils.getVideoUrlMap(getDownloadServerImageBean(), this);
    }

    /** The video's length in seconds, as the server gives it. */
    public long getVideoDurMills() {
        ServerVideoBean video = getDownloadServerVideoBean();
        return video == null ? 0 : video.videoDur;
    }

    public String getDisplayUrlInVideoPost() {
        ServerVideoBean video = getDownloadServerVideoBean();
        if (video != null && !TextUtils.isEmpty(video.cover)) {
            return video.cover;
        }
        ServerImageBean image = getDownloadServerImageBean();
        if (image != null && image.imageDataList != null && image.imageDataList.origin != null
                && image.imageDataList.origin.urls != null && !image.imageDataList.origin.urls.isEmpty()) {
            return image.imageDataList.origin.urls.get(0);
        }
        return null;
    }

    public void updateLikeStatus(int likeState, int likeCount, int fancyCount, int dislikeCount, int ganCount) {
        isLiked = likeState;
        upCount = likeCount;
        downCount = dislikeCount;
    }

    public void updateShareCount(int count) {
        shareCount = count;
    }

    public void updateReviewCount(int count) {
        commentCount = count;
    }

    public void updateVoteStatus(Vote newVote) {
        vote = newVote;
    }

    public void updateFollowStatus(int followStatus) {
        if (member != null) {
            member.followStatus = followStatus;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PostDataBean && ((PostDataBean) obj).postId == postId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(postId);
    }
}
