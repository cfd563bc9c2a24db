/*
 * Binds one comment row that can carry an image grid: avatar, nick, text with mentions, like view,
 * time, reply and delete actions, section title label, sub-reply preview and images. setData
 * stores the CommentBean in a field. Every click handler and the grid listener read that field at
 * click time, so after a rebind they act on the newest comment. When the base judgeErrorShow
 * reports an error, content and likes are hidden, and the grid is filled and shown only on the
 * non-error path. Reply and sub-reply taps are published as events for the hosting screen, while
 * deletion and reporting go through the base class menu and dialog.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import com.jakewharton.rxbinding.view.RxView;
import livebus.LiveDataBus;
import app.mention.MentionUtils;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.CommentsOfPostActivity;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentListSwitch;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentSubReview;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.slide.ActivitySlideDetail;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType;
import cn.galbelor.zuiyouLite.widget.expandable.app.StatusType;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeView;

import app.main.core.event.ShowHalfReviewsEvent;
import app.common.core.comment.list.CommentItemModel;
import app.common.core.comment.list.CommentTextHelper;
import app.main.core.module.comment.event.ReplySomeoneEvent;
import app.common.core.ui.reply.ReplyDisplayConfig;
import seecomment.SeeCommentTracker;
import common.module.app.helper.LikeGuideHelper;
import app.collections.TimeFormatter;
import app.resource.StringResources;
import util.DensityUtils;
import app.collections.CollectionUtils;
import base.common.live.utils.NumberFormatUtils;
import util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sg.selsavik.R;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ImagesCommentsHolder extends BaseCommentsHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_images_item;
    /**
     * 92 dp converted to pixels once, when the class loads.
     */
    public final static float WH_BASE = DensityUtils.dp2px(92.0F);

    /**
     * The last comment passed to setData; it stays null until a non-null comment is bound, and the
     * click handlers dereference it.
     */
    private CommentBean commentData;

    public AvatarView mUserAvatar;
    public ImageView mGodIcon;
    public ExpandableTextView mCommentContent;
    public View mCommentContentContainer;
    public NickView mUserName;
    public TextView mTime;
    public TextView mTvReplay;
    public TextView mTvDelete;
    public CommentLikeView commentLikeView;
    public View mLabelTitleView;
    public TextView mLabelTitleText;
    public View mLabelTitleLine;
    public View mLabelTitleAlphaLine;
    public AppCompatImageView godCommentIcon;
    public AppCompatImageView more;
    public View mBottomLine;
    public ResizeMultiDrawViewNineGrid multiDrawView;
    public CommentListSwitch sortSwitch;
    public CommentSubReview subReview;
    public View detailDivide;

    //错误
    public View errorLayout;
    public NickView errorNick;
    public TextView errorInfo;
    public TextView errorTime;

    /**
     * Each view is looked up once. setData null-checks only commentLikeView and the title label
     * views, so the other IDs must exist in LAYOUT_ITEM.
     */
    public ImagesCommentsHolder(View itemView) {
        super(itemView);
        this.mUserAvatar = itemView.findViewById(R.id.avatar_view);
        this.mGodIcon = itemView.findViewById(R.id.god_icon);
        this.mCommentContent = itemView.findViewById(R.id.user_comment);
        this.mCommentContentContainer = itemView.findViewById(R.id.content_container);
        this.mUserName = itemView.findViewById(R.id.user_name);
        this.mTime = itemView.findViewById(R.id.comment_time);
        this.mTvReplay = itemView.findViewById(R.id.replay);
        this.mTvDelete = itemView.findViewById(R.id.delete);
        this.commentLikeView = itemView.findViewById(R.id.like_view);
        this.mLabelTitleView = itemView.findViewById(R.id.title_label);
        this.mLabelTitleText = itemView.findViewById(R.id.title_label_text);
        this.mLabelTitleLine = itemView.findViewById(R.id.line);
        this.mLabelTitleAlphaLine = itemView.findViewById(R.id.line_tran);
        this.godCommentIcon = itemView.findViewById(R.id.god_comment_icon);
        this.more = itemView.findViewById(R.id.more_icon);
        this.mBottomLine = itemView.findViewById(R.id.v_bottom_line);
        this.multiDrawView = itemView.findViewById(R.id.multiImage);
        this.sortSwitch = itemView.findViewById(R.id.title_label_sort_switch);
        this.subReview = itemView.findViewById(R.id.comment_sub_review);
        this.detailDivide = itemView.findViewById(R.id.comment_detail_parent_divide);

        //错误相关
        errorLayout = itemView.findViewById(R.id.error_layout);
        errorNick = itemView.findViewById(R.id.error_nick);
        errorInfo = itemView.findViewById(R.id.error_info);
        errorTime = itemView.findViewById(R.id.error_time);
    }


    /**
     * Returns null for a null activity, so the adapter must handle that. Inflating with
     * attachToRoot false leaves attaching to RecyclerView.
     */
    public static ImagesCommentsHolder obtainHolder(Activity activity, ViewGroup parent) {
        if (activity != null) {
            return new ImagesCommentsHolder(LayoutInflater.from(activity).inflate(ImagesCommentsHolder.LAYOUT_ITEM, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void setData(CommentItemModel commentItemModel) {
        // A null model, or a model without a comment, leaves the row showing whatever it was last
        // bound to.
        if (commentItemModel == null) {
            return;
        }
        CommentBean commentData = commentItemModel.getComment();
        if (commentData == null) return;
        this.commentData = commentData;

        // 头像
        if (commentData.avatarId <= 0) {
            // An avatarId of zero or less means there is no avatar, so the default image is used.
            mUserAvatar.getAvatar().setImageResource(R.mipmap.default_image_avatar);
        } else {
            mUserAvatar.setAvatar(commentData);
        }

        // 昵称
        mUserName.setNick(commentData.getOwner());

        // 事件
        mUserAvatar.setOnClickListener(this::onAvatarClick);
        mUserName.setOnClickListener(this::onNameClick);

        // 文字内容、@规则
        if (checkDivide) {
            // In checkDivide mode a reply to someone other than the parent gets an "@name "
            // prefix, which is also passed as a filter entry. For example, sourceName "abc" with
            // sourceId 7 and parentCommentId 3 yields "@abc " + content; if sourceId equals the
            // parent id, no prefix is added.
            List<String> filterList = new ArrayList<>();
            String judgeStr = "";
            if (!TextUtils.isEmpty(commentData.sourceName) && commentData.sourceId != commentData.parentCommentId) {
                judgeStr = "@" + commentData.sourceName + " ";
                filterList.add(judgeStr);
            }
            mCommentContent.setContent(judgeStr + commentData.getReviewContent().toString(), filterList);
        } else {
            // Outside checkDivide mode, mentions come from atFriends instead of a prefix.
            mCommentContent.setContent(commentData.getReviewContent().toString(), MentionUtils.buildMentionsFromMembers(commentData.atFriends));
        }
        mCommentContent.setLinkClickListener(this::onLinkClick);
        mCommentContent.setExpandOrContractClickListener(this::onExpandClick);

        // 是否显示文字内容
        if (TextUtils.isEmpty(commentData.getReviewContent().toString()) && CollectionUtils.isEmpty(commentData.atFriends)) {
            // The text view is hidden only when the content is empty and there are no mentions as
            // well.
            mCommentContent.setVisibility(View.GONE);
        } else {
            mCommentContent.setVisibility(View.VISIBLE);
        }

        // 神评
        this.godCommentIcon.setVisibility(commentData.isGodComment() ? View.VISIBLE : View.GONE);
        // The god-comment badge uses godCommentIcon; mGodIcon is always hidden here.
        this.mGodIcon.setVisibility(View.GONE);

        // 点赞
        if (this.commentLikeView != null) {
            // from and refer must be set before setData, because they are captured here for the
            // like view.
            commentLikeView.bind(this.commentData, from, refer);
        }

        // 时间
        this.mTime.setVisibility(View.GONE);
        // Hidden first so a recycled row with createTime 0 shows no stale time; otherwise seconds
        // are multiplied by 1000 for the formatter.
        if (commentData.createTime != 0) {
            String timeStr = commentData.createTime == 0 ? "" : TimeFormatter.formatTime(commentData.createTime * 1000);
            this.mTime.setText(timeStr);
            this.mTime.setVisibility(View.VISIBLE);
        }

        // 回复 删除
        this.mTvReplay.setOnClickListener(this::onReplyClick);
        // The delete button shows only for the user's own comments; its handler still goes through
        // the confirmation dialog.
        this.mTvDelete.setVisibility(commentData.isMyComment() ? View.VISIBLE : View.GONE);
        this.mTvDelete.setOnClickListener(this::onDeleteClick);

        // The sort switch keeps the post id of the most recently bound comment.
        this.sortSwitch.postId = commentData.postId;

        // 父评论分割线
        this.detailDivide.setVisibility(checkDivide && ((getAdapterPosition()) == 0) ? View.VISIBLE : View.GONE);

        // 子评论
        if (checkDivide || (ReplyDisplayConfig.displayMode == 0)) {
            // The sub-reply preview is hidden in checkDivide mode or when displayMode is 0. In
            // checkDivide mode the parent divider above shows only at adapter position 0.
            this.subReview.setVisibility(View.GONE);
        } else {
            this.subReview.setSubReviewShow(commentData);
            this.subReview.setReviewClickListener(this::onSubReviewClick);
        }

        // 长按 item
        this.itemView.setOnLongClickListener(this::onItemLongClick);

        // '更多'
        more.setOnClickListener(view -> {
            // The more icon opens the same menu as a long press.
            showMoreMenu(view);
        });

        refreshCommentTitle(commentItemModel.getComment());
        // The double-tap hint is attached to the nick view, subject to the checks in
        // showDoubleLikeHint.
        showDoubleLikeHint(mUserName);

        //评论错误
        if (judgeErrorShow(commentData, errorNick, errorTime, errorInfo)) {
            // In the error state the grid is left untouched, so its visibility is whatever the
            // last bind set.
            showErrorLayout(true, errorLayout, commentLikeView, mCommentContentContainer);
        } else {
            showErrorLayout(false, errorLayout, commentLikeView, mCommentContentContainer);
            // The grid is made visible on every bind because a recycled row may have been used for
            // something else. The second setImages argument is true only when the model carries a
            // post.
            multiDrawView.setVisibility(View.VISIBLE);
            multiDrawView.setImages(commentData.serverImages, commentItemModel.getPost() != null);
            multiDrawView.setColumnCount(3);
            multiDrawView.setOnItemClickListener(new ResizeMultiDrawViewNineGrid.ItemClickListener() {
                @Override
                public void onItemLongClick() {
                }

                @Override
                public void onItemClick(int position, Rect rect) {
                    // 点击时读取当前绑定的评论
                    CommentBean bean = ImagesCommentsHolder.this.commentData;
                    // Cell rects are relative to the grid. Adding the grid's global top and left
                    // turns them into screen rects for the preview's opening animation.
                    Rect top = new Rect();
                    multiDrawView.getGlobalVisibleRect(top);
                    Rect item = new Rect();
                    itemView.getGlobalVisibleRect(item);
                    List<ImageViewInfo> imageViewInfoList = new ArrayList<>();
                    for (int i = 0; i < bean.serverImages.size(); i++) {
                        Rect rect1 = multiDrawView.getCellRect(i);
                        Rect rect2 = new Rect(rect1);
                        int t = top.top;
                        // When the grid's visible top equals the row's visible top, the y from
                        // getLocationOnScreen is used instead. That position is not clipped the
                        // way a visible rect is.
                        if (t == item.top) {
                            int[] location = new int[2];
                            multiDrawView.getLocationOnScreen(location);
                            t = location[1];
                        }
                        rect2.top += t;
                        rect2.bottom += t;
                        rect2.left += top.left;
                        rect2.right += top.left;
                        // Each entry is tagged "review" with the comment id as its post id and
                        // owner type 1.
                        ImageViewInfo info = new ImageViewInfo(bean.serverImages.get(i), rect2, "review");
                        info.setPostId(bean.commentId);
                        info.setOwnerType(1);
                        imageViewInfoList.add(info);
                    }

                    // Only the tapped image decides the gif flag sent with tracking.
                    boolean isGif = bean.serverImages.get(position).imageIsGif() || bean.serverImages.get(position).imageIsGifMp4();

                    // The cast requires the row's context to be an AppCompatActivity.
                    GPreviewBuilder builder = GPreviewBuilder.create((AppCompatActivity) itemView.getContext());
                    builder.setImagePaths(imageViewInfoList);
                    builder.setPosition(position);
                    builder.setDrag(true);
                    builder.setIndicatorType(GPreviewBuilder.IndicatorType.Number);
                    builder.setCommentBean(bean);
                    builder.setIndicatorType(GPreviewBuilder.IndicatorType.Number);
                    // The topic id falls back to 0 when the model has no post or the post has no
                    // topic.
                    builder.startAndTrack(bean.serverImages.get(position).id, 0L, bean.commentId, commentItemModel.getPost() != null && commentItemModel.getPost().topic != null ? commentItemModel.getPost().topic.topicID : 0, bean.serverImages.size(), "postdetail", "review", isGif);
                }
            });
        }
    }

    public CommentBean getCommentData() {
        return commentData;
    }

    private void refreshCommentTitle(CommentBean commentData) {
        // Without both title views nothing changes, and the bottom line keeps its previous
        // visibility.
        if (this.mLabelTitleText == null || this.mLabelTitleView == null) {
            return;
        }
        // The branches are checked in order (all, god, hot, new, new-first) and the first match
        // wins. The bottom line shows only when no label does.
        this.mBottomLine.setVisibility(View.GONE);
        if (commentData.isShowAllTitleLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if ((this.mLabelTitleText.getContext() instanceof ActivitySlideDetail) && (commentData.newCount > 0)) {
                // Counts appear only inside ActivitySlideDetail and only when positive. For the
                // all label, newCount 3 and hotCount 5 display 8.
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_new_num, NumberFormatUtils.format(commentData.newCount + commentData.hotCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_new));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.VISIBLE);
        } else if (commentData.isShowGodTitleLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if ((this.mLabelTitleText.getContext() instanceof ActivitySlideDetail) && (commentData.hotCount > 0)) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_hot_num, NumberFormatUtils.format(commentData.hotCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_hot));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.VISIBLE);
        } else if (commentData.isShowHotTitleLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if ((this.mLabelTitleText.getContext() instanceof ActivitySlideDetail) && (commentData.hotCount > 0)) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_hot_num, NumberFormatUtils.format(commentData.hotCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_hot));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.VISIBLE);
        } else if (commentData.isShowNewTitleLabel()) {
            // Only the plain new label shows the solid line; all, god and hot show the faded line,
            // and new-first shows neither.
            mLabelTitleView.setVisibility(View.VISIBLE);
            if ((this.mLabelTitleText.getContext() instanceof ActivitySlideDetail) && (commentData.newCount > 0)) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_new_num, NumberFormatUtils.format(commentData.newCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_new));
            }
            mLabelTitleLine.setVisibility(View.VISIBLE);
            mLabelTitleAlphaLine.setVisibility(View.GONE);
        } else if (commentData.isShowNewTitleFirstLabel()) {
            mLabelTitleView.setVisibility(View.VISIBLE);
            if ((this.mLabelTitleText.getContext() instanceof ActivitySlideDetail) && (commentData.newCount > 0)) {
                mLabelTitleText.setText(StringResources.getFormattedString(R.string.comments_title_new_num, NumberFormatUtils.format(commentData.newCount)));
            } else {
                mLabelTitleText.setText(StringResources.getString(R.string.comments_title_new));
            }
            mLabelTitleLine.setVisibility(View.GONE);
            mLabelTitleAlphaLine.setVisibility(View.GONE);
        } else {
            mLabelTitleView.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void doubleClickDetect(View view) {
        // The click stream is shared, so buffer and debounce see the same taps. Each burst closes
        // after 500 ms without a click, and its list size is the tap count.
        Observable<Void> observable = RxView.clicks(view).share();
        observable.buffer(observable.debounce(500, TimeUnit.MILLISECONDS)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    onDoubleClickLike(list);
                });
    }

    private void showDoubleLikeHint(View view) {
        // Returns early when the row is not in a non-finishing CommentsOfPostActivity or the
        // feature switch is off. Both conditions must hold for the hint to run.
        if ((!(itemView.getContext() instanceof CommentsOfPostActivity) || ((Activity) (itemView.getContext())).isFinishing()) || !LikeGuideHelper.shouldShow(Boolean.FALSE)) {
            return;
        }
        // The guide appears 200 ms after binding rather than right away.
        new Handler().postDelayed(() -> showLikeAnimation(view), 200L);
    }

    private void onAvatarClick(View view) {
        // Avatar and nick taps both open the profile for the comment's mid.
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }

    private void onNameClick(View view) {
        MemberProfileActivity.open(itemView.getContext(), commentData.mid);
    }

    private boolean onItemLongClick(View view) {
        // Returning true consumes the long press so no click fires after it.
        showReportDialog(view, commentData, mTvDelete);
        return true;
    }

    private void onSubReviewClick() {
        // Marks the comment as seen, then sends the current comment to ShowHalfReviewsEvent
        // observers.
        SeeCommentTracker.markSeeComment();
        LiveDataBus.get().channel(ShowHalfReviewsEvent.KEY).setValue(new ShowHalfReviewsEvent(commentData));
    }

    private void onDeleteClick(View view) {
        delete(mTvDelete, commentData);
    }

    private void onReplyClick(View view) {
        // Posts a reply event; a subscriber on the EventBus acts on it.
        EventBus.getDefault().post(new ReplySomeoneEvent(commentData));
    }

    private void showLikeAnimation(View view) {
        LikeGuideHelper.showDoubleClickGuide(itemView.getContext(), view);
    }

    private void onDoubleClickLike(List<Void> list) {

        // A burst needs at least two taps; a missing comment or liked == 1 ends it with no call.
        if (list != null && list.size() >= 2) {

            if (commentData == null) {
                return;
            }

            if (commentData.liked == 1) {
                return;
            }

            if (this.commentLikeView != null) {
                // Waits 50 ms on the thread observeOn selected before calling the like view.
                ThreadUtils.sleep(50L);
                this.commentLikeView.dislikeFromClick(commentData);
            }
        }
    }

    private void onExpandClick(StatusType statusType) {
        // The current adapter position is passed, so the helper acts on the row as it is now
        // placed.
        CommentTextHelper.handleExpandClick(statusType, getAdapterPosition(), mCommentContent.getContext());

    }

    private void onLinkClick(LinkType linkType, String clickText, String selType) {
        // The mention tap is resolved against the currently bound comment.
        MentionUtils.handleMentionClick(mCommentContent.getContext(), linkType, clickText, selType, commentData);
    }

    private void showMoreMenu(View view) {
        // This is the same menu as a long press, anchored to itemView.
        showReportDialog(view, commentData, mTvDelete);
    }


}
