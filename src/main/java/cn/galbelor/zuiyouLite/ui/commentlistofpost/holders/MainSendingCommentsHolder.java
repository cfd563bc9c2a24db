/*
 * Shows a comment that is still being sent, with avatar, nick, mention-aware text and either one
 * image or a nine-grid of media. Unlike the regular holder it keeps no field for the comment; the
 * click lambdas capture the comment from each bind. It attaches no reply, like or delete controls.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import app.mention.MentionUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;
import util.DensityUtils;
import app.common.core.comment.list.CommentImageHelper;
import app.common.core.comment.list.CommentItemModel;

import sg.selsavik.R;

public class MainSendingCommentsHolder extends BaseCommentsHolder {
    /**
     * Inflated by obtainHolder as the row layout.
     */
    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_sending_item;
    /**
     * 92dp converted to pixels when the class loads, then truncated to an int in showImages.
     */
    public static final float WH_BASE = DensityUtils.dp2px(92f); // 图片宽高

    public AvatarView mUserAvatar;
    public ExpandableTextView mCommentContent;
    public NickView mUserName;
    public TextView mTime;

    public AspectRatioFrameLayout mImageContentContainer;       // 父布局
    public WebImageView mImageContentView;
    public AppCompatImageView mImageContentFlag;
    public ResizeMultiDrawViewNineGrid multiDrawView;

    public MainSendingCommentsHolder(View itemView) {
        super(itemView);
        mUserAvatar = itemView.findViewById(R.id.avatar_view);
        mCommentContent = itemView.findViewById(R.id.user_comment);
        mUserName = itemView.findViewById(R.id.user_name);
        mTime = itemView.findViewById(R.id.comment_time);

        mImageContentContainer = itemView.findViewById(R.id.image_container);
        mImageContentView = itemView.findViewById(R.id.one_image);
        mImageContentFlag = itemView.findViewById(R.id.longpic_icon);
        multiDrawView = itemView.findViewById(R.id.multiImage);
    }

    private void onAvatarClick(CommentBean comment, View v) {
        MemberProfileActivity.open(itemView.getContext(), comment.mid);
    }

    private void onNameClick(CommentBean comment, View v) {
        MemberProfileActivity.open(itemView.getContext(), comment.mid);
    }

    /**
     * Returns null when activity is null; the row is inflated without being attached to parent.
     */
    public static MainSendingCommentsHolder obtainHolder(Activity activity, ViewGroup parent) {
        if (null == activity) return null;
        return new MainSendingCommentsHolder(LayoutInflater.from(activity).inflate(LAYOUT_ITEM, parent, false));
    }

    @Override
    public void setData(CommentItemModel item) {
        // A missing item or comment leaves the previous binding in place.
        if (null == item || null == item.getComment()) return;

        CommentBean comment = item.getComment();

        // The plain text is set first; setContent below then supplies the content again along with
        // its mentions.
        mCommentContent.setText(comment.getReviewContent());

        if (comment.avatarId <= 0) {
            mUserAvatar.getAvatar().setImageResource(R.mipmap.default_image_avatar);
        } else {
            mUserAvatar.setAvatar(comment);
        }

        mUserName.setNick(comment.getOwner());

        mCommentContent.setContent(comment.getReviewContent().toString(), MentionUtils.buildMentionsFromMembers(comment.atFriends));

        // The view is hidden only when both the text and atFriends are empty.
        if (TextUtils.isEmpty(comment.getReviewContent().toString()) && CollectionUtils.isEmpty(comment.atFriends)) {
            mCommentContent.setVisibility(View.GONE);
        } else {
            mCommentContent.setVisibility(View.VISIBLE);
        }

        // The lambdas capture this bind's comment, so a later rebind replaces them with listeners
        // for the new comment.
        mUserAvatar.setOnClickListener(v -> onAvatarClick(comment, v));
        mUserName.setOnClickListener(v -> onNameClick(comment, v));

        // More than one media item uses the nine-grid with 3 columns; for example, 4 items fill
        // two rows. Null, empty or single-item lists use the single-image container.
        if (comment.listMedia != null && comment.listMedia.size() > 1) {
            mImageContentContainer.setVisibility(View.GONE);
            multiDrawView.setVisibility(View.VISIBLE);
            // The flag passed is true when the item has sending info.
            multiDrawView.setMediaList(comment.listMedia, item.getSendingInfo() != null);
            multiDrawView.setColumnCount(3);
        } else {
            mImageContentContainer.setVisibility(View.VISIBLE);
            multiDrawView.setVisibility(View.GONE);
            showImages(comment);
        }
    }

    /**
     * Binds only the container, image and long-image flag, without the video views the regular
     * holder uses.
     */
    public void showImages(CommentBean bean) {
        CommentImageHelper.bindSendingImages(bean, (int) WH_BASE, mImageContentContainer, mImageContentView, mImageContentFlag);
    }
}
