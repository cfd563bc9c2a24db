/*
 * Binds a reply row for a comment that is still being sent, using the same inflate-then-setData
 * pattern with a smaller set of views. No field holds the comment. setData captures it in final
 * lambdas, so each listener acts on the comment bound when that listener was created. The "@name "
 * prefix is added whenever sourceName is non-empty. The media count chooses between a single image
 * container and a three-column grid. There is no like, delete, reply, time or error handling here.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import app.mention.MentionUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;
import util.DensityUtils;
import app.common.core.comment.list.CommentImageHelper;
import app.common.core.comment.list.CommentItemModel;

import sg.selsavik.R;

public class SubSendingCommentsHolder extends BaseCommentsHolder {
    /**
     * 82 dp in pixels, used as the single-image size base.
     */
    public static final float WH_BASE = DensityUtils.dpToPx(82);
    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_subcomment_sending_item;
    public AvatarView mUserAvatar;

    public ExpandableTextView mCommentContent;
    public NickView mUserName;
    public AspectRatioFrameLayout mImageContentContainer;
    public WebImageView mImageContentView;
    public AppCompatImageView mImageContentFlag;
    public ResizeMultiDrawViewNineGrid multiDrawView;
    public View mBottomLine;

    public SubSendingCommentsHolder(View v, Activity activity) {
        super(v);
        mUserAvatar = v.findViewById(R.id.avatar_view);
        mCommentContent = v.findViewById(R.id.user_comment);
        mUserName = v.findViewById(R.id.user_name);
        mImageContentContainer = v.findViewById(R.id.image_container);
        mImageContentView = v.findViewById(R.id.one_image);
        mImageContentFlag = v.findViewById(R.id.longpic_icon);
        mBottomLine = v.findViewById(R.id.v_bottom_line);
        multiDrawView = v.findViewById(R.id.multiImage);
    }

    /**
     * Returns null without an activity. The inflated view is not attached to the parent.
     */
    public static SubSendingCommentsHolder obtainHolder(Activity activity, ViewGroup viewGroup) {
        if (activity == null) {
            return null;
        }

        View v = LayoutInflater.from(activity).inflate(LAYOUT_ITEM, viewGroup, false);

        return new SubSendingCommentsHolder(v, activity);
    }

    public void showImages(CommentBean data) {
        CommentImageHelper.bindSendingImages(data, (int) WH_BASE, mImageContentContainer, mImageContentView, mImageContentFlag);
    }

    private void onAvatarClick(CommentBean commentBean, View ivGender) {
        MemberProfileActivity.open(itemView.getContext(), commentBean.mid);
    }

    private void onNameClick(CommentBean commentBean, View ivGender) {
        MemberProfileActivity.open(itemView.getContext(), commentBean.mid);
    }

    /**
     * The comment comes in from the capturing lambda, not from a field.
     */
    private void onLinkClick(CommentBean commentData, LinkType linkType, String filterText, String originString) {
        MentionUtils.handleMentionClick(mCommentContent.getContext(), linkType, filterText, originString, commentData);
    }

    @Override
    public void setData(CommentItemModel commentItemModel) {
        if (null == commentItemModel || commentItemModel.getComment() == null) {
            return;
        }
        // final so the listeners below can capture it. Each bind installs new listeners that
        // replace the old ones.
        final CommentBean commentData = commentItemModel.getComment();

        mUserAvatar.setAvatar(commentData);

        //user: nick
        mUserName.setNick(commentData.getOwner());

        // Unlike the posted-reply holder, parentUserName is not checked here. Any non-empty
        // sourceName adds the prefix, and the view is then always visible.
        if (!TextUtils.isEmpty(commentData.sourceName)) {
            mCommentContent.setText("");
            String temp = "@" + commentData.sourceName + " ";

            //new expandable text view logic
            mCommentContent.setContent(temp + commentData.getReviewContent().toString(),
                    MentionUtils.buildMentionList(commentData.atFriends, commentData.sourceName));

            mCommentContent.setVisibility(View.VISIBLE);

        } else {
            mCommentContent.setText(commentData.getReviewContent());
            mCommentContent.setContent(commentData.getReviewContent().toString(),
                    MentionUtils.buildMentionsFromMembers(commentData.atFriends));
            // Hidden only when both the text and the mention list are empty.
            if (TextUtils.isEmpty(commentData.getReviewContent().toString()) && CollectionUtils.isEmpty(commentData.atFriends)) {
                mCommentContent.setVisibility(View.GONE);
            } else {
                mCommentContent.setVisibility(View.VISIBLE);
            }
        }
        mCommentContent.setLinkClickListener((linkType, filterText, originString) ->
                onLinkClick(commentData, linkType, filterText, originString));

        mUserAvatar.setOnClickListener(v -> onAvatarClick(commentData, v));
        mUserName.setOnClickListener(view -> onNameClick(commentData, view));

        // A null list or up to one media item uses the single container through showImages. Two or
        // more items use the grid. For example, 4 items fill 3 columns, the first row full and one
        // item on the next.
        if (commentData.listMedia != null && commentData.listMedia.size() > 1) {
            mImageContentContainer.setVisibility(View.GONE);
            multiDrawView.setVisibility(View.VISIBLE);
            // The second argument is true when the model carries sending info.
            multiDrawView.setMediaList(commentData.listMedia, null != commentItemModel.getSendingInfo());
            multiDrawView.setColumnCount(3);
        } else {
            mImageContentContainer.setVisibility(View.VISIBLE);
            multiDrawView.setVisibility(View.GONE);
            showImages(commentData);
        }
        resetCommentLine(commentItemModel);
    }

    /**
     * Only the bottom line is handled, from hideBottomLine. This row has no spacer to reset.
     */
    private void resetCommentLine(CommentItemModel commentItemModel) {
        if (commentItemModel == null) return;

        if (mBottomLine != null) {
            mBottomLine.setVisibility(commentItemModel.hideBottomLine ? View.GONE : View.VISIBLE);
        }
    }

}
