/*
 * Fills one row of a notification list that reports downvotes on the user's comment. setData takes
 * the inner notification and calls setCoverValue before setContentValue. setCoverValue stores the
 * reviewed comment in a field and picks a preview: the first image, else the text, else a blank
 * slot, plus a video badge. setContentValue writes the downvote count and time, and makes three
 * views open the post detail at that comment. The shared click listener reads the comment field
 * only when tapped, so it always uses the comment from the most recent setCoverValue.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.image3.ImageSources;

import java.util.List;
import java.util.Map;


import app.resource.StringResources;

import sg.selsavik.R;

import app.push.NotificationTracker;
import app.notify3.NotifyItem;

import app.collections.TimeFormatter;

public class NotifyCommentDislikeHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_comment_dislike_item;

    @BindView(R.id.content_container)
    RelativeLayout mContentContainer;
    @BindView(R.id.thumb_cover)
    WebImageView mThumbCover;
    @BindView(R.id.thumb_brief)
    AppCompatTextView mThumbBrief;
    @BindView(R.id.thumb)
    FrameLayout mThumb;
    @BindView(R.id.icon_video)
    ImageView mIconVideo;
    @BindView(R.id.avatars_view)
    AvatarView mAvatarsView;
    @BindView(R.id.like_des)
    AppCompatTextView mDislikeDes;
    @BindView(R.id.time)
    AppCompatTextView mTime;

    /**
     * Comment under review from the last bound notification. It is null when that notification had
     * no src or no review comment; a tap then only resets the read state and records the click.
     */
    private CommentBean comment;
    private boolean needScroll;

    public NotifyCommentDislikeHolder(View itemView, boolean needScroll) {
        super(itemView);
        this.needScroll = needScroll;
    }

    private void setContentValue(NotifyItem item) {
        if (item == null) {
            return;
        }

        // The read reset and tracking run before the null checks, so both happen even when no
        // detail page opens. The ids come from the comment field as it is at tap time, not from
        // item.
        View.OnClickListener jumpListener = view -> {
            resetNotifyReadState();
            NotificationTracker.trackQuickCommentClick();
            if (item == null || item.src == null || comment == null || itemView == null) {
                return;
            }

            new PostDetailNavigator
                    .PostDetailIntentBuilder(itemView.getContext())
                    .withFromNotify(true)
                    .withPostId(comment.postId)
                    .withCommentId(comment.commentId)
                    .withParentCommentId(comment.parentCommentId)
                    .start();

        };
        mThumb.setOnClickListener(jumpListener);
        mContentContainer.setOnClickListener(jumpListener);
        mAvatarsView.setOnClickListener(jumpListener);
        // The count returned by getReviewDownCount is formatted into the string resource and set
        // even when it is zero.
        mDislikeDes.setText(StringResources.getStringFormat(R.string.more_disliked_your_comment, item.getReviewDownCount()));
        // item.time is treated as seconds. Multiplying by the long 1000L makes the product long,
        // so an int value such as 1,700,000,000 becomes 1,700,000,000,000 ms without overflow. A
        // zero time leaves the label empty.
        mTime.setText(item.time == 0 ? "" : TimeFormatter.formatNotifyTime(item.time * 1000L));
    }

    private void setCoverValue(NotifyItem item) {
        // Without a source, the comment is cleared and the default avatar is shown. The preview
        // and video views keep whatever visibility they had before.
        if (item == null || item.src == null) {
            comment = null;
            mAvatarsView.getAvatar().setBackgroundResource(R.mipmap.default_image_avatar);
            return;
        }
        String avatarsUrl = item.getAvatarUrl();
        // An empty URL skips the call, leaving the avatar view unchanged.
        if (!TextUtils.isEmpty(avatarsUrl)) {
            mAvatarsView.setAvatarByUrl(avatarsUrl);
        }
        comment = item.getReviewComment();
        if (comment != null) {
            List<ServerImageBean> serverImages = comment.serverImages;
            ServerImageBean imageBean = null;
            if (serverImages != null && !serverImages.isEmpty()) {
                imageBean = comment.serverImages.get(0);
            }
            String previewStr = comment.reviewContent;
            // Preview priority: the first server image, else the comment text. If neither exists,
            // the cover is INVISIBLE, which keeps its layout space, while the text view is GONE.
            if (imageBean != null) {
                mThumbCover.setVisibility(View.VISIBLE);
                mThumbBrief.setVisibility(View.GONE);
                mThumbCover.setWebImage(ImageSources.createImageSource(imageBean.id, imageBean, 0));
            } else if (!TextUtils.isEmpty(previewStr)) {
                mThumbCover.setVisibility(View.GONE);
                mThumbBrief.setVisibility(View.VISIBLE);
                mThumbBrief.setText(previewStr);
            } else {
                mThumbCover.setVisibility(View.INVISIBLE);
                mThumbBrief.setVisibility(View.GONE);
            }
            Map<String, ServerVideoBean> commentVideos = comment.commentVideos;
            // Any entry in commentVideos shows the video badge, whichever preview was picked
            // above.
            if (commentVideos != null && commentVideos.size() > 0) {
                mIconVideo.setVisibility(View.VISIBLE);
            } else {
                mIconVideo.setVisibility(View.GONE);
            }
        } else {
            mThumbCover.setVisibility(View.INVISIBLE);
            mThumbBrief.setVisibility(View.GONE);
            mIconVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem item) {
        // This runs for every item, even when getNotification returns null and no views are
        // filled.
        resetReadState(item);
        NotifyItem notifyItem = item.getNotification();
        if (notifyItem != null) {
            setCoverValue(notifyItem);
            setContentValue(notifyItem);
            // Long-press deletion goes on the row and on the three tappable views, each with the
            // same mDislikeDes and item arguments.
            initViewLongClickToDelete(itemView, mDislikeDes, item);
            initViewLongClickToDelete(mAvatarsView, mDislikeDes, item);
            initViewLongClickToDelete(mContentContainer, mDislikeDes, item);
            initViewLongClickToDelete(mThumb, mDislikeDes, item);
        }
    }
}
