/*
 * Binds one top-level or reply comment into a row of the post's comment list. setData takes a
 * CommentItemModel and keeps its CommentBean in commentData. It then fills the avatar, nick,
 * mention-aware text, like view, time, delete button, sub-reply preview, section title, images and
 * error state. Each click handler reads commentData when it fires, so it acts on the comment bound
 * most recently. The inherited checkDivide flag switches reply mode, which changes the text
 * prefix, the dividers and whether the sub-reply block appears. Each bind sets every visibility it
 * manages, because a reused row may carry state from another comment.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import com.jakewharton.rxbinding.view.RxView;
import livebus.LiveDataBus;
import app.mention.MentionUtils;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.CommentsOfPostActivity;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentListSwitch;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentSubReview;
import cn.galbelor.zuiyouLite.ui.slide.ActivitySlideDetail;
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
import base.common.live.utils.NumberFormatUtils;
import util.DensityUtils;
import util.ThreadUtils;
import app.collections.TimeFormatter;
import common.module.app.helper.LikeGuideHelper;
import app.main.core.event.ShowHalfReviewsEvent;
import app.resource.StringResources;
import app.common.core.comment.list.CommentTextHelper;
import app.common.core.comment.list.CommentImageHelper;
import app.common.core.comment.list.CommentItemModel;
import app.main.core.module.comment.event.ReplySomeoneEvent;
import app.common.core.ui.reply.ReplyDisplayConfig;
import seecomment.SeeCommentTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sg.selsavik.R;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MainCommentsHolder extends BaseCommentsHolder {

    public AvatarView mUserAvatar;
    public ImageView mGodIcon;
    public ExpandableTextView mCommentContent;
    public View mCommentContentContainer;
    public NickView mUserName;
    public TextView mTime;
    public TextView mTvReplay, mTvDelete;
    public CommentLikeView commentLikeView;

    public View mLabelTitleView;
    public TextView mLabelTitleText;
    public View mLabelTitleLine;
    public View mLabelTitleAlphaLine;

    public AppCompatImageView godCommentIcon;
    public View detailDivide;
    public AppCompatImageView more;

    public AspectRatioFrameLayout mImageContentContainer;       // 父布局
    public ViewGroup imageContainerWrap;                       // gif和视频包裹着
    public WebImageView mImageContentView;
    public AppCompatImageView mImageContentFlag;

    public View mBottomLine;

    public AppCompatImageView videoBtn;                        // 视频的播放按钮
    public AppCompatTextView videoDuration;                    // 视频的时长

    public CommentListSwitch sortSwitch;
    public CommentSubReview subReview;

    /**
     * Inflated by obtainHolder as the row layout.
     */
    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_item;
    /**
     * Converted from 92dp to pixels once, when the class loads; showImages truncates it to an int
     * before passing it to the image helper.
     */
    public static final float WH_BASE = DensityUtils.dp2px(92f); // 图片宽高

    public View errorLayout;
    public NickView errorNick;
    public TextView errorInfo;
    public TextView errorTime;



    /**
     * Assigned only in setData and null until the first bind. likeOnDoubleClick checks for null,
     * but the click handlers read it without a check.
     */
    private CommentBean commentData;


    /**
     * 双击点赞：一组内有两次及以上点击且尚未点赞时点赞
     *
     * @param list 一组点击事件
     */
    private void likeOnDoubleClick(List<?> list) {
        // A group holding one click is a single tap and does nothing. Two or more clicks that fall
        // inside one debounce window count as a double tap.
        if (list == null || list.size() < 2 || null == commentData) {
            return;
        }
        // Acts only when liked is not 1, so further double taps on a liked comment do nothing. It
        // pauses 50 ms through ThreadUtils.sleep before calling dislikeFromClick.
        if (commentData.liked != 1) {
            if (null != commentLikeView) {
                ThreadUtils.sleep(50L);
                commentLikeView.dislikeFromClick(commentData);
            }
        }
    }


    /**
     * 检测双击：以500ms为间隔把点击分组，交给 likeOnDoubleClick 处理
     *
     * @param view 监听点击的视图
     */
    public void doubleClickDetect(View view) {

        // share() gives the buffer and its debounce boundary one common upstream subscription, so
        // both see the same clicks on the view.
        Observable clicks = RxView.clicks(view).share();
        // A group closes once 500 ms pass with no click. Example: clicks at 0, 200 and 350 ms emit
        // a list of three at about 850 ms, which passes the size check.
        clicks.buffer(clicks.debounce(500L, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> likeOnDoubleClick((List<?>) list));
    }

    public MainCommentsHolder(View itemView) {
        super(itemView);

        mUserAvatar = itemView.findViewById(R.id.avatar_view);
        mGodIcon = itemView.findViewById(R.id.god_icon);
        mCommentContent = itemView.findViewById(R.id.user_comment);
        mCommentContentContainer = itemView.findViewById(R.id.content_container);
        mUserName = itemView.findViewById(R.id.user_name);
        mTime = itemView.findViewById(R.id.comment_time);
        mTvReplay = itemView.findViewById(R.id.replay);
        mTvDelete = itemView.findViewById(R.id.delete);
        commentLikeView = itemView.findViewById(R.id.like_view);
        mLabelTitleView = itemView.findViewById(R.id.title_label);
        mLabelTitleText = itemView.findViewById(R.id.title_label_text);
        mLabelTitleLine = itemView.findViewById(R.id.line);
        mLabelTitleAlphaLine = itemView.findViewById(R.id.line_tran);
        godCommentIcon = itemView.findViewById(R.id.god_comment_icon);
        detailDivide = itemView.findViewById(R.id.comment_detail_parent_divide);
        more = itemView.findViewById(R.id.more_icon);

        mImageContentContainer = itemView.findViewById(R.id.image_container);
        imageContainerWrap = itemView.findViewById(R.id.image_container_wrap);
        mImageContentView = itemView.findViewById(R.id.one_image);
        mImageContentFlag = itemView.findViewById(R.id.longpic_icon);

        mBottomLine = itemView.findViewById(R.id.v_bottom_line);

        videoBtn = itemView.findViewById(R.id.picture_item_is_video);
        videoDuration = itemView.findViewById(R.id.video_duration);

        sortSwitch = itemView.findViewById(R.id.title_label_sort_switch);
        subReview = itemView.findViewById(R.id.comment_sub_review);

        errorLayout = itemView.findViewById(R.id.error_layout);
        errorNick = itemView.findViewById(R.id.error_nick);
        errorInfo = itemView.findViewById(R.id.error_info);
        errorTime = itemView.findViewById(R.id.error_time);

    }

    /**
     * Opens the same report dialog as a long press on the row, passing mTvDelete along with the
     * comment.
     */
    private void onMoreIconClick(View v) {
        showReportDialog(v, commentData, mTvDelete);
    }

    private void showDoubleLikeAnimation(View view) {
        LikeGuideHelper.showDoubleClickGuide(itemView.getContext(), view);
    }

    /**
     * 双击点赞引导动效
     *
     * @param view 动效的view
     */
    private void showDoubleLikeHint(View view) {
        // The hint is scheduled only when the context is a CommentsOfPostActivity that is not
        // finishing and the prefs check passes.
        if (itemView.getContext() instanceof CommentsOfPostActivity && !((Activity) itemView.getContext()).isFinishing()
                && LikeGuideHelper.shouldShow(Boolean.FALSE)) {
            // new Handler() uses the looper of the thread running setData. The guide runs 200 ms
            // later, anchored on the view passed in.
            new Handler().postDelayed(() -> showDoubleLikeAnimation(view), 200L);
        }
    }

    /**
     * Returns null when activity is null, so callers must handle that. Inflating with attachToRoot
     * false leaves attaching the row to the list.
     */
    public static MainCommentsHolder obtainHolder(Activity activity, ViewGroup parent) {
        if (null == activity) return null;
        return new MainCommentsHolder(LayoutInflater.from(activity).inflate(LAYOUT_ITEM, parent, false));
    }

    /**
     * Posts the bound comment on the default EventBus for any subscriber of ReplySomeoneEvent.
     */
    private void onReplyClick(View v) {
        EventBus.getDefault().post(new ReplySomeoneEvent(commentData));
    }

    public CommentBean getCommentData() {
        return commentData;
    }

    private void onDeleteClick(View v) {
        delete(mTvDelete, commentData);
    }

    /**
     * The avatar and the nick both open the profile of the comment owner's mid.
     */
    private void onAvatarClick(View v) {
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }

    private void onNameClick(View v) {
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }

    private void onLinkClick(LinkType linkType, String content, String regex) {
        // Passes the bound comment along so the mention handler knows which comment the link came
        // from.
        MentionUtils.handleMentionClick(mCommentContent.getContext(), linkType, content, regex, commentData);
    }

    private void onExpandStatusClick(StatusType expandStatus) {
        // Passes the row's current adapter position so the expand or collapse can be tied to this
        // item.
        CommentTextHelper.handleExpandClick(expandStatus, getAdapterPosition(), mCommentContent.getContext());
    }

    private void onSubReviewClick() {
        // The seen mark is recorded before the event is published. LiveData setValue must run on
        // the main thread, which click callbacks do.
        SeeCommentTracker.markSeeComment();
        LiveDataBus.get().channel(ShowHalfReviewsEvent.KEY).setValue(new ShowHalfReviewsEvent(commentData));
    }

    /**
     * Picks at most one section header from the bean's flags; the first true flag in this order
     * wins. If the title views are missing, it returns early and leaves mBottomLine as it was.
     */
    private void refreshCommentTitle(CommentBean bean) {
        if (mLabelTitleText == null || mLabelTitleView == null) {
            return;
        }

        // Hidden first; only the final no-header branch can show it again.
        mBottomLine.setVisibility(View.GONE);

        // Inside ActivitySlideDetail with newCount above 0, the header shows the sum. Example:
        // newCount 3 and hotCount 5 format as 8; elsewhere it shows the plain text.
        if (bean.isShowAllTitleLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if (mLabelTitleText.getContext() instanceof ActivitySlideDetail && bean.newCount > 0) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_new_num, NumberFormatUtils.format(bean.newCount + bean.hotCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_new));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.VISIBLE);
        } else if (bean.isShowGodTitleLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if (mLabelTitleText.getContext() instanceof ActivitySlideDetail && bean.hotCount > 0) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_hot_num, NumberFormatUtils.format(bean.hotCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_hot));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.VISIBLE);
        } else if (bean.isShowHotTitleLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if (mLabelTitleText.getContext() instanceof ActivitySlideDetail && bean.hotCount > 0) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_hot_num, NumberFormatUtils.format(bean.hotCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_hot));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.VISIBLE);
        } else if (bean.isShowNewTitleLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if (mLabelTitleText.getContext() instanceof ActivitySlideDetail && bean.newCount > 0) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_new_num, NumberFormatUtils.format(bean.newCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_new));
            }
            mLabelTitleLine.setVisibility(View.VISIBLE);
            mLabelTitleAlphaLine.setVisibility(View.GONE);
        } else if (bean.isShowNewTitleFirstLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if (mLabelTitleText.getContext() instanceof ActivitySlideDetail && bean.newCount > 0) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_new_num, NumberFormatUtils.format(bean.newCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_new));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.GONE);
        } else {
            mLabelTitleView.setVisibility(View.GONE);
            // With no header, the bottom line shows, except in reply mode at adapter position 1.
            mBottomLine.setVisibility(checkDivide && getAdapterPosition() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setData(CommentItemModel item) {
        // A missing item or comment leaves the views as they were last bound.
        if (null == item || null == item.getComment()) return;

        commentData = item.getComment();

        String replyContent = "";

        // A non-positive avatarId falls back to the bundled default image.
        if (commentData.avatarId <= 0) {
            mUserAvatar.getAvatar().setImageResource(R.mipmap.default_image_avatar);
        } else {
            mUserAvatar.setAvatar(commentData);
        }

        mUserName.setNick(commentData.getOwner());
        mUserAvatar.setOnClickListener(this::onAvatarClick);
        mUserName.setOnClickListener(this::onNameClick);


        // 二级评论：回复对象以@开头拼接在内容前
        if (checkDivide) {
            // Holds the "@name" prefix so the text view treats it as a mention.
            List<String> atFriends = new ArrayList<>();
            // Example: sourceName "Ann", sourceId 7 and parentCommentId 5 give "@Ann" followed by
            // the text. When sourceId equals parentCommentId, nothing is prefixed and the mention
            // list stays empty.
            if (!TextUtils.isEmpty(commentData.sourceName) && commentData.sourceId != commentData.parentCommentId) {
                replyContent = "@" + commentData.sourceName;
                atFriends.add(replyContent);
            }
            mCommentContent.setContent(replyContent + commentData.getReviewContent().toString(), atFriends);
        } else {
            // Top-level comments take their mentions from the comment's atFriends list.
            mCommentContent.setContent(commentData.getReviewContent().toString(), MentionUtils.buildMentionsFromMembers(commentData.atFriends));
        }

        mCommentContent.setLinkClickListener(this::onLinkClick);
        mCommentContent.setExpandOrContractClickListener(this::onExpandStatusClick);

        // Only the review text and atFriends decide this; a reply prefix alone does not keep the
        // view visible.
        if (TextUtils.isEmpty(commentData.getReviewContent().toString()) && CollectionUtils.isEmpty(commentData.atFriends)) {
            mCommentContent.setVisibility(View.GONE);
        } else {
            mCommentContent.setVisibility(View.VISIBLE);
        }

        godCommentIcon.setVisibility(commentData.isGodComment() ? View.VISIBLE : View.GONE);
        // mGodIcon is always hidden here, while godCommentIcon follows isGodComment.
        mGodIcon.setVisibility(View.GONE);

        if (null != commentLikeView) {
            // from and refer are inherited values passed through to the like view.
            commentLikeView.bind(commentData, from, refer);
        }

        // Hidden first, so a comment with createTime 0 never shows a time left from an earlier
        // bind. createTime is multiplied by 1000 before formatting; for example, 100 becomes
        // 100000.
        mTime.setVisibility(View.GONE);
        if (0 != commentData.createTime) {
            replyContent = 0 != commentData.createTime ? TimeFormatter.formatTime(commentData.createTime * 1000) : "";
            mTime.setText(replyContent);
            mTime.setVisibility(View.VISIBLE);

        }

        mTvReplay.setOnClickListener(this::onReplyClick);

        // Only the viewer's own comments show delete, but the listener is always attached.
        mTvDelete.setVisibility(commentData.isMyComment() ? View.VISIBLE : View.GONE);
        mTvDelete.setOnClickListener(this::onDeleteClick);

        // Gives the sort switch the post id of the comment bound last.
        sortSwitch.postId = commentData.postId;

        // The detail divider appears only in reply mode at adapter position 0.
        detailDivide.setVisibility(checkDivide && getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

        // The sub-reply preview appears only for top-level comments and only when displayMode is
        // not 0.
        if (!checkDivide && ReplyDisplayConfig.displayMode != 0) {
            subReview.setSubReviewShow(commentData);
            subReview.setReviewClickListener(this::onSubReviewClick);
        } else {
            subReview.setVisibility(View.GONE);
        }

        itemView.setOnLongClickListener(this::onItemLongClick);

        more.setOnClickListener(this::onMoreIconClick);

        // Runs after the divider logic and may hide or show mBottomLine based on the header flags.
        refreshCommentTitle(item.getComment());

        // Called on every bind; the guide itself is gated in showDoubleLikeHint.
        showDoubleLikeHint(mUserName);

        showImages(commentData);

        // judgeErrorShow fills the error nick, time and info views, and its result picks which
        // state showErrorLayout applies.
        if (judgeErrorShow(commentData, errorNick, errorTime, errorInfo)) {
            showErrorLayout(true, errorLayout, commentLikeView, mCommentContentContainer);
        } else {
            showErrorLayout(false, errorLayout, commentLikeView, mCommentContentContainer);
        }
    }

    /**
     * Delegates sizing, the long-image flag, and the video button and duration to
     * CommentImageHelper, with the 92dp base size in pixels.
     */
    public void showImages(CommentBean bean) {
        CommentImageHelper.bindCommentImages(bean, (int) WH_BASE, mImageContentContainer, mImageContentView, mImageContentFlag, imageContainerWrap, videoBtn, videoDuration);
    }

    //长按弹出举报／删除对话框
    private boolean onItemLongClick(View v) {
        showReportDialog(v, commentData, mTvDelete);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
