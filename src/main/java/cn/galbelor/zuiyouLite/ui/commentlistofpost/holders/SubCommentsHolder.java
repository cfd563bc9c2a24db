/*
 * Binds one reply row of a post's comment list. obtainHolder inflates the row and the constructor
 * looks up its views, then setData copies a CommentItemModel's comment into them and sets the
 * click listeners. setData keeps the comment in commentData, and every click handler and the
 * double-tap like path read that field, so they act on whichever comment was bound last. Content
 * text gets an "@name " prefix only when the source and parent names are both present and differ.
 * doubleClickDetect is separate from setData and must be called to turn on liking by double tap.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import com.jakewharton.rxbinding.view.RxView;
import app.mention.MentionUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType;
import cn.galbelor.zuiyouLite.widget.expandable.app.StatusType;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeView;

import app.collections.CollectionUtils;
import util.DensityUtils;
import util.ThreadUtils;
import app.collections.TimeFormatter;
import app.common.core.comment.list.CommentTextHelper;
import app.common.core.comment.list.CommentImageHelper;
import app.common.core.comment.list.CommentItemModel;
import app.main.core.module.comment.event.ReplySomeoneEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;


import sg.selsavik.R;

import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SubCommentsHolder extends BaseCommentsHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_subcomment_item;

    /**
     * 82 dp converted to pixels once, when the class loads, and passed to the image helper as an
     * int size base.
     */
    public static final float WH_BASE = DensityUtils.dpToPx(82);

    public AvatarView mUserAvatar;
    public ExpandableTextView mCommentContent;
    public NickView mUserName;
    public TextView mTime;
    public TextView mTvReplay;
    public TextView mTvDelete;
    public AspectRatioFrameLayout mImageContentContainer;
    public WebImageView mImageContentView;
    public AppCompatImageView mImageContentFlag;
    public View mBottomLine;
    public ViewGroup imageContainerWrap;
    public View subCommentSpace;
    public AppCompatImageView videoBtn;
    public AppCompatTextView videoDuration;
    public AppCompatImageView more;
    public View mCommentContentContainer;

    public View errorLayout;
    public NickView errorNick;
    public TextView errorInfo;
    public TextView errorTime;

    /**
     * Null until setData succeeds with a non-null comment, and every listener dereferences it.
     */
    private CommentBean commentData;


    public CommentLikeView commentLikeView;

    public SubCommentsHolder(View v, Activity activity) {
        super(v);
        mUserAvatar = v.findViewById(R.id.avatar_view);
        mCommentContentContainer = v.findViewById(R.id.content_container);
        mCommentContent = v.findViewById(R.id.user_comment);
        mUserName = v.findViewById(R.id.user_name);
        mTime = v.findViewById(R.id.comment_time);
        mTvReplay = v.findViewById(R.id.replay);
        mTvDelete = v.findViewById(R.id.delete);
        commentLikeView = v.findViewById(R.id.like_view);
        mImageContentContainer = v.findViewById(R.id.image_container);
        mImageContentView = v.findViewById(R.id.one_image);
        mImageContentFlag = v.findViewById(R.id.longpic_icon);
        mBottomLine = v.findViewById(R.id.v_bottom_line);
        imageContainerWrap = v.findViewById(R.id.image_container_wrap);
        subCommentSpace = v.findViewById(R.id.subcomment_space);
        videoBtn = v.findViewById(R.id.picture_item_is_video);
        videoDuration = v.findViewById(R.id.video_duration);
        more = v.findViewById(R.id.more_icon);
        errorLayout = v.findViewById(R.id.error_layout);
        errorNick = v.findViewById(R.id.error_nick);
        errorInfo = v.findViewById(R.id.error_info);
        errorTime = v.findViewById(R.id.error_time);
    }

    /**
     * Returns null without an activity. The parent supplies layout params only, because
     * attachToRoot is false and the list attaches the row itself.
     */
    public static SubCommentsHolder obtainHolder(Activity activity, ViewGroup viewGroup) {
        if (activity == null) {
            return null;
        }

        View v = LayoutInflater.from(activity).inflate(LAYOUT_ITEM, viewGroup, false);

        return new SubCommentsHolder(v, activity);
    }

    public void doubleClickDetect(View view) {
        //双击评论
        Observable<Void> observable = RxView.clicks(view).share();
        // share() lets buffer and debounce use one click stream. debounce fires after 500 ms with
        // no further click, which closes the buffer, so each burst of taps arrives as one list.
        // For example, two taps 200 ms apart give a list of size 2, emitted 500 ms after the
        // second tap.
        observable.buffer(observable.debounce(500, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> tryLikeComment((List) o));
    }


    /**
     * A single tap gives a list of size 1 and is ignored. The like is attempted only for two or
     * more taps, when the comment is bound, not already liked (liked != 1) and the like view
     * exists.
     */
    private void tryLikeComment(List o) {
        if (o != null && o.size() >= 2 && commentData != null && commentData.liked != 1 && commentLikeView != null) {
            //延迟50ms
            ThreadUtils.sleep(50);
            //双击点赞，未点赞换图标
            commentLikeView.dislikeFromClick(commentData);
        }
    }

    public void showImages(CommentBean data) {
        CommentImageHelper.bindCommentImages(data, (int) WH_BASE, mImageContentContainer, mImageContentView, mImageContentFlag,
                imageContainerWrap, videoBtn, videoDuration);
    }

    private void onAvatarClick(View v) {
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }

    private void onNameClick(View v) {
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }

    private void onExpandToggle(StatusType statusType) {
        // The adapter position tells the helper which row was expanded or collapsed.
        CommentTextHelper.handleExpandClick(statusType, getAdapterPosition(), mCommentContent.getContext());
    }

    private void onLinkClick(LinkType linkType, String filterText, String originString) {
        MentionUtils.handleMentionClick(mCommentContent.getContext(), linkType, filterText, originString, commentData);
    }

    private void onDeleteClick(View v) {
        delete(mTvDelete, commentData);
    }

    private void onMoreClick(View v) {
        showReportDialog(v, commentData, mTvDelete);
    }

    /**
     * Returning true consumes the long press, so no ordinary click is delivered after it.
     */
    private boolean onLongClick(View v) {
        showReportDialog(v, commentData, mTvDelete);
        return true;
    }

    private void onReplyClick(View v) {
        EventBus.getDefault().post(new ReplySomeoneEvent(commentData));
    }

    @Override
    public void setData(CommentItemModel commentItemModel) {
        // With no model or no comment, the views keep whatever the previous bind left in them.
        if (commentItemModel == null || commentItemModel.getComment() == null) {
            return;
        }

        commentData = commentItemModel.getComment();

        mUserAvatar.setAvatar(commentData);

        //user: nick
        mUserName.setNick(commentData.getOwner());

        mUserAvatar.setOnClickListener(this::onAvatarClick);
        mUserName.setOnClickListener(this::onNameClick);

        // The plain branch covers a missing source name, a missing parent name, or equal names.
        // For example, source "A" and parent "A" gives plain text, while source "A" and parent "B"
        // goes to the prefix branch with "@A ".
        if (TextUtils.isEmpty(commentData.sourceName) || TextUtils.isEmpty(commentData.parentUserName)
                || commentData.parentUserName.equals(commentData.sourceName)) {//两个不相等才会显示处理
            mCommentContent.setContent(commentData.getReviewContent().toString(), MentionUtils.buildMentionsFromMembers(commentData.atFriends));
            // The text view is hidden only when there is neither text nor any mentioned friend.
            if (TextUtils.isEmpty(commentData.getReviewContent().toString()) && CollectionUtils.isEmpty(commentData.atFriends)) {
                mCommentContent.setVisibility(View.GONE);
            } else {
                mCommentContent.setVisibility(View.VISIBLE);
            }
        } else {
            String temp = "@" + commentData.sourceName + " ";
            // The text can't be empty here because the prefix is always present, so the view is
            // always shown.
            String content = temp + commentData.getReviewContent().toString();

            //new expandable text view logic
            mCommentContent.setContent(content,
                    MentionUtils.buildMentionList(commentData.atFriends, commentData.sourceName));

            mCommentContent.setVisibility(View.VISIBLE);
        }
        mCommentContent.setLinkClickListener(this::onLinkClick);
        mCommentContent.setExpandOrContractClickListener(this::onExpandToggle);

        commentLikeView.bind(commentData, from, refer);

        // The time view is hidden first, so a recycled row never shows a stale time for a comment
        // with no createTime. The long literal 1000L keeps the seconds-to-milliseconds product in
        // long arithmetic.
        mTime.setVisibility(View.GONE);
        if (commentData.createTime != 0) {
            mTime.setText(commentData.createTime == 0 ? "" : TimeFormatter.formatTime(commentData.createTime * 1000L));
            mTime.setVisibility(View.VISIBLE);
        }
        mTvReplay.setOnClickListener(this::onReplyClick);
        itemView.setOnLongClickListener(this::onLongClick);
        more.setOnClickListener(this::onMoreClick);

        // The delete button is visible only for the user's own comment, but its listener is set
        // either way.
        mTvDelete.setVisibility(commentData.isMyComment() ? View.VISIBLE : View.GONE);
        mTvDelete.setOnClickListener(this::onDeleteClick);

        showImages(commentData);
        resetCommentLine(commentItemModel);

        //容错展示
        if (judgeErrorShow(commentData, errorNick, errorTime, errorInfo)){
            // The error views are passed to judgeErrorShow. Its result picks whether
            // showErrorLayout shows the error layout in place of the content, and both outcomes
            // are applied on every bind so a reused row is reset.
            showErrorLayout(true, errorLayout, commentLikeView, mCommentContentContainer);
        }else {
            showErrorLayout(false, errorLayout, commentLikeView, mCommentContentContainer);
        }


    }

    /**
     * showSubCommentSpace shows the spacer and hideBottomLine hides the separator. Both are set on
     * every bind because rows are reused.
     */
    private void resetCommentLine(CommentItemModel commentItemModel) {
        if (commentItemModel == null) return;

        subCommentSpace.setVisibility(commentItemModel.showSubCommentSpace ? View.VISIBLE : View.GONE);
        if (mBottomLine != null) {
            mBottomLine.setVisibility(commentItemModel.hideBottomLine ? View.GONE : View.VISIBLE);
        }
    }
}
