/*
 * Binds one sub-comment row with images in a post's comment list. setData takes a CommentItemModel
 * and stores its CommentBean in commentData. It then fills the avatar, nick, text, time and like
 * state, and sets the click handlers, which read commentData when clicked and so act on the most
 * recently bound comment. When judgeErrorShow reports the error state, the error layout replaces
 * the content and the image grid is not bound. Otherwise the nine-grid shows serverImages, and
 * tapping a cell builds screen rectangles for every image and opens GPreviewBuilder at that cell.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import app.mention.MentionUtils;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType;
import cn.galbelor.zuiyouLite.widget.expandable.app.StatusType;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeView;

import util.DensityUtils;
import app.collections.CollectionUtils;
import util.ThreadUtils;
import app.collections.TimeFormatter;
import app.common.core.comment.list.CommentItemModel;
import app.common.core.comment.list.CommentTextHelper;
import app.main.core.module.comment.event.ReplySomeoneEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding.view.RxView;

import sg.selsavik.R;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

// 带图片的二级评论holder
public class ImagesSubCommentsHolder extends BaseCommentsHolder {

    public final static int LAYOUT_ITEM = R.layout.layout_images_sub_commentsofpost_item;

    /**
     * 82 dp converted to pixels once, when the class is loaded, using the display density at that
     * moment.
     */
    public final static float WH_BASE = DensityUtils.dpToPx(82.0F);

    public AvatarView mUserAvatar;
    public NickView mUserName;
    public TextView mTime;
    public ExpandableTextView mCommentContent;
    public AppCompatImageView mImageContentFlag;
    public AspectRatioFrameLayout mImageContentContainer;
    public WebImageView mImageContentView;
    public AppCompatImageView more;
    public TextView mTvDelete;
    public TextView mTvReplay;
    public CommentLikeView commentLikeView;
    public View mBottomLine;
    public ViewGroup imageContainerWrap;
    /**
     * Replaced by every successful setData call; the event handlers, the grid click and
     * tryLikeComment all read it, so a click before the first bind finds it null.
     */
    private CommentBean commentData;
    //额外的底部的空间，用于一些特殊情况
    public View subCommentSpace;
    public View mCommentContentContainer;
    public ResizeMultiDrawViewNineGrid multiDrawView;

    public View errorLayout;
    public NickView errorNick;
    public TextView errorInfo;
    public TextView errorTime;

    // 500ms内连续点击两次及以上视为双击点赞
    public void doubleClickDetect(View v) {
        // share() lets the buffered click stream and the debounce that closes each buffer use one
        // click subscription. The debounce fires after 500 ms without a click, and buffer then
        // emits all clicks since the previous boundary as one list. For example, taps at 0, 300
        // and 600 ms give one list of three at about 1100 ms, while a lone tap gives a list of
        // one.
        Observable<Void> observable = RxView.clicks(v).share();
        observable.buffer(observable.debounce(500L, TimeUnit.MILLISECONDS)).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> tryLikeComment(list));
    }

    /**
     * Acts only on a burst of two or more clicks, and only when a comment is bound, its liked
     * value is not 1 and the like view exists. It then sleeps 50 ms on the calling thread, which
     * is the main thread because of observeOn, before handing the comment to
     * commentLikeView.dislikeFromClick.
     */
    private void tryLikeComment(List<?> list) {
        if (list != null && list.size() >= 2) {
            if (commentData == null) return;
            if (commentData.liked == 1) return;
            if (commentLikeView == null) return;
            ThreadUtils.sleep(50L);
            commentLikeView.dislikeFromClick(commentData);
        }
    }

    /**
     * Looks up all child views once, so setData can rebind a recycled row without further lookups.
     */
    public ImagesSubCommentsHolder(View itemView, Activity mAct) {
        super(itemView);

        mUserAvatar = itemView.findViewById(R.id.avatar_view);
        mCommentContentContainer = itemView.findViewById(R.id.content_container);
        mCommentContent = itemView.findViewById(R.id.user_comment);
        mUserName = itemView.findViewById(R.id.user_name);
        mTime = itemView.findViewById(R.id.comment_time);
        mTvReplay = itemView.findViewById(R.id.replay);
        mTvDelete = itemView.findViewById(R.id.delete);
        commentLikeView = itemView.findViewById(R.id.like_view);
        mImageContentContainer = itemView.findViewById(R.id.image_container);
        mImageContentView = itemView.findViewById(R.id.one_image);
        mImageContentFlag = itemView.findViewById(R.id.longpic_icon);
        mBottomLine = itemView.findViewById(R.id.v_bottom_line);
        imageContainerWrap = itemView.findViewById(R.id.image_container_wrap);
        subCommentSpace = itemView.findViewById(R.id.subcomment_space);
        multiDrawView = itemView.findViewById(R.id.multiImage);
        more = itemView.findViewById(R.id.more_icon);

        errorLayout = itemView.findViewById(R.id.error_layout);
        errorNick = itemView.findViewById(R.id.error_nick);
        errorInfo = itemView.findViewById(R.id.error_info);
        errorTime = itemView.findViewById(R.id.error_time);

    }

    @Override
    public void setData(final CommentItemModel comment) {
        // With no model or no comment the row keeps whatever it showed before, including listeners
        // from an earlier binding.
        if (comment == null || comment.getComment() == null) return;

        commentData = comment.getComment();

        mUserAvatar.setAvatar(commentData);
        mUserName.setNick(commentData.getOwner());
        // Listeners are set again on every bind; they read commentData when clicked, not when set.
        mUserAvatar.setOnClickListener(view -> onAvatarClick(view));
        mUserName.setOnClickListener(view -> onNameClick(view));

        //发布者名字不为空 && 被回复者名字不为空 && 两者不同 -> 直接拼上@的用户名
        if (!TextUtils.isEmpty(commentData.sourceName) && !TextUtils.isEmpty(commentData.parentUserName) && !commentData.parentUserName.equals(commentData.sourceName)) {
            // For example, sourceName "A", parentUserName "B" and text "hi" display "@A hi";
            // sourceName is also passed to buildMentionList together with atFriends.
            String nick = "@" + commentData.sourceName + " ";
            mCommentContent.setContent(nick + commentData.getReviewContent().toString(), MentionUtils.buildMentionList(commentData.atFriends, commentData.sourceName));
            mCommentContent.setVisibility(View.VISIBLE);
        } else {
            mCommentContent.setContent(commentData.getReviewContent().toString(), MentionUtils.buildMentionsFromMembers(commentData.atFriends));
            // The content view is hidden only when the text is empty and there are no atFriends,
            // so a comment with mentions but no text still shows it.
            if (TextUtils.isEmpty(commentData.getReviewContent().toString()) && CollectionUtils.isEmpty(commentData.atFriends)) mCommentContent.setVisibility(View.GONE);
            else mCommentContent.setVisibility(View.VISIBLE);
        }
        mCommentContent.setLinkClickListener((type, original, link) -> onLinkClick(type, original, link));
        mCommentContent.setExpandOrContractClickListener(type -> onExpandStatusClick(type));
        commentLikeView.bind(commentData, from, refer);
        // Hidden first so a recycled row whose createTime is 0 shows no old time; createTime is
        // treated as seconds and multiplied by 1000 to get milliseconds for TimeFormatter.
        mTime.setVisibility(View.GONE);
        if (commentData.createTime != 0L) {
            mTime.setText(commentData.createTime == 0L ? "" : TimeFormatter.formatTime(commentData.createTime * 1000L));
            mTime.setVisibility(View.VISIBLE);
        }
        mTvReplay.setOnClickListener(view -> onReplyClick(view));
        itemView.setOnLongClickListener(view -> onItemLongClick(view));
        more.setOnClickListener(view -> onMoreClick(view));
        // The delete action appears only when isMyComment is true.
        mTvDelete.setVisibility(commentData.isMyComment() ? View.VISIBLE : View.GONE);
        mTvDelete.setOnClickListener(view -> onDeleteClick(view));
        resetCommentLine(comment);
        // 显示错误状态
        boolean isFake = judgeErrorShow(commentData, errorNick, errorTime, errorInfo);
        if (isFake) {
            showErrorLayout(true, errorLayout, commentLikeView, mCommentContentContainer);
            return;
        } else {
            showErrorLayout(false, errorLayout, commentLikeView, mCommentContentContainer);
        }

        multiDrawView.setVisibility(View.VISIBLE);
        // The second argument tells the grid whether the model has a post; the column count is
        // then fixed at 3.
        multiDrawView.setImages(commentData.serverImages, comment.getPost() != null);
        multiDrawView.setColumnCount(3);
        multiDrawView.setOnItemClickListener(new ResizeMultiDrawViewNineGrid.ItemClickListener() {
            @Override
            public void onItemLongClick() {

            }

            // 图片点击大图预览
            @Override
            public void onItemClick(int column, Rect rect) {

                //READY 1 获取item显示宽和高
                Rect multiRect = new Rect();
                // getGlobalVisibleRect gives only the visible part of each view, in window
                // coordinates; these rectangles shift each cell's rectangle from grid-local
                // positions to screen positions for the preview.
                multiDrawView.getGlobalVisibleRect(multiRect);
                Rect itemRect = new Rect();
                itemView.getGlobalVisibleRect(itemRect);

                //READY 2 初始化ImageViewInfos
                List<ImageViewInfo> imageViewInfos = new ArrayList<>();
                for (int i = 0; i < commentData.serverImages.size(); i++) {
                    Rect bounds = multiDrawView.getCellRect(i);
                    Rect frameRect = new Rect(bounds);
                    int top = multiRect.top;
                    // When the grid's visible top equals the item's visible top, the grid may be
                    // clipped at the top, so its visible top is not its real top; the y from
                    // getLocationOnScreen is used instead.
                    if (top == itemRect.top) {
                        int[] location = new int[2];
                        multiDrawView.getLocationOnScreen(location);
                        top = location[1];
                    }
                    // Example: a cell (10, 0, 110, 100) in a grid whose top is 400 and left is 20
                    // becomes (30, 400, 130, 500).
                    frameRect.top = frameRect.top + top;
                    frameRect.bottom = frameRect.bottom + top;
                    frameRect.left = frameRect.left + multiRect.left;
                    frameRect.right = frameRect.right + multiRect.left;
                    // One info is built for each image so the preview can page through all of
                    // them; each one uses the comment id as its post id and owner type 1.
                    ImageViewInfo imageInfo = new ImageViewInfo(commentData.serverImages.get(i), frameRect, "review");
                    imageInfo.setPostId(commentData.commentId);
                    imageInfo.setOwnerType(1);
                    imageViewInfos.add(imageInfo);
                }


                //READY 3 开启GPreviewBuilder
                boolean isCurrentVideoCover = commentData.serverImages.get(column).imageIsGif() || commentData.serverImages.get(column).imageIsGifMp4();

                // The cast requires the row's context to be an AppCompatActivity; any other
                // context throws ClassCastException.
                GPreviewBuilder builder = GPreviewBuilder.create((AppCompatActivity) itemView.getContext());
                builder.setImagePaths(imageViewInfos);
                builder.setPosition(column);//设置预览当前第几张图片
                builder.setIndicatorType(GPreviewBuilder.IndicatorType.Number);
                builder.setCommentBean(commentData);
                builder.setIndicatorType(GPreviewBuilder.IndicatorType.Number);
                // Tracking takes the tapped image id, the comment id, the post's topic id (or 0
                // when the post or its topic is missing) and the image count.
                builder.startAndTrack(commentData.serverImages.get(column).id, 0L, commentData.commentId,
                        comment.getPost() != null && comment.getPost().topic != null ? comment.getPost().topic.topicID : 0L,
                        commentData.serverImages.size(), "postdetail", "review", isCurrentVideoCover);
            }
        });
    }

    /**
     * The model's showSubCommentSpace and hideBottomLine decide spacing and the divider for each
     * row; mBottomLine is null-checked, but subCommentSpace is assumed to exist.
     */
    private void resetCommentLine(CommentItemModel comment) {
        if (comment == null) return;
        subCommentSpace.setVisibility(comment.showSubCommentSpace ? View.VISIBLE : View.GONE);
        if (mBottomLine != null)
            mBottomLine.setVisibility(comment.hideBottomLine ? View.GONE : View.VISIBLE);
    }

    //region event >>
    private void onLinkClick(LinkType type, String original, String link) {
        MentionUtils.handleMentionClick(mCommentContent.getContext(), type, original, link, commentData);
    }

    private void onExpandStatusClick(StatusType type) {
        // getAdapterPosition tells the expand handler which row changed.
        CommentTextHelper.handleExpandClick(type, getAdapterPosition(), mCommentContent.getContext());
    }

    private void onReplyClick(View v) {
        // Reply is not handled here; the event carries the comment to EventBus subscribers.
        EventBus.getDefault().post(new ReplySomeoneEvent(commentData));
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it; a long press and
     * the more icon open the same report dialog.
     */
    private boolean onItemLongClick(View v) {
        showReportDialog(v, commentData, mTvDelete);
        return true;
    }

    private void onMoreClick(View v) {
        showReportDialog(v, commentData, mTvDelete);
    }

    private void onDeleteClick(View v) {
        delete(mTvDelete, commentData);
    }

    private void onNameClick(View v) {
        // The name and the avatar both open the profile for commentData.mid.
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }

    private void onAvatarClick(View v) {
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }
    //endregion << event


    public static ImagesSubCommentsHolder obtainHolder(Activity mAct, ViewGroup parent) {
        // Returns null when there is no activity, so callers must check the result. The row is
        // inflated with parent to get its layout params, but it is not attached to parent.
        if (mAct == null) return null;
        View itemView = LayoutInflater.from(mAct).inflate(LAYOUT_ITEM, parent, false);
        ImagesSubCommentsHolder holder = new ImagesSubCommentsHolder(itemView, mAct);

        return holder;
    }
}
