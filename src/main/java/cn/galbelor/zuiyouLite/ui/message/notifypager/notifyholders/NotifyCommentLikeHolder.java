/*
 * Binds a row telling the user that one or more members liked their comment. setData resets the
 * read state, then fills the avatars, the cover (setCoverValue), and the text and clicks
 * (setContentValue) from the same notification. It finally attaches long-press deletion to the row
 * and to three inner views. The liked comment is parsed from item.src. Taps lead to post detail at
 * item.pid and item.rid, to one member's profile, or to the full list of likers.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator.PostDetailIntentBuilder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.NotifyDetailListActivity;
import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.SpanUtils;
import app.collections.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

import app.image3.ImageSources;
import app.json.JsonHelper;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import app.resource.StringResources;

public class NotifyCommentLikeHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_postlike_item;
    @BindView(R.id.avatars_view)
    LikeHolderAvaterView mAvatarsView;
    @BindView(R.id.like_des)
    AppCompatTextView mLikeDes;
    @BindView(R.id.time)
    AppCompatTextView mTime;
    @BindView(R.id.content_container)
    RelativeLayout mContentContainer;
    @BindView(R.id.thumb_cover)
    WebImageView mThumbCover;
    @BindView(R.id.thumb_brief)
    AppCompatTextView mThumbBrief;
    @BindView(R.id.icon_video)
    ImageView mIconVideo;
    @BindView(R.id.thumb)
    FrameLayout mThumb;
    @BindView(R.id.nick)
    NickView mNick;

    private boolean needScroll;

    public NotifyCommentLikeHolder(View itemView, Activity activity, boolean needScroll) {
        super(itemView);
        this.needScroll = needScroll;
    }

    private void setContentValue(app.notify3.NotifyItem item) {
        if (item == null) {
            return;
        }
        // With a null or empty members array, no click listeners or description are set here; only
        // the time is filled.
        if (item.members != null && item.members.length() > 0) {

            // Shared by the thumbnail and, when there is a single liker, by the content area; it
            // opens post detail at the liked comment.
            View.OnClickListener entryClickListener = v -> {
                new PostDetailIntentBuilder(itemView.getContext())
                        .withPostId(item.pid)
                        .withCommentId(item.rid)
                        .withFromNotify(true)
                        .start();
            };

            mThumb.setOnClickListener(entryClickListener);

            List<MemberInfoBean> list = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
            if (list != null && !list.isEmpty()) {
                MemberInfoBean memberInfoBean = list.get(0);
                // With one liker, the content area opens the post and the avatar opens that
                // member's profile. With several, both open the liker list instead.
                if (list.size() == 1) {
                    mContentContainer.setOnClickListener(entryClickListener);
                    mAvatarsView.setOnClickListener(view -> {
                        MemberProfileActivity.open(itemView.getContext(), memberInfoBean.id);
                    });
                    mNick.setNick(memberInfoBean);
                    // measure(0, 0) lets the nick view size itself with no limits, so its measured
                    // width can be handed to the indent span for the description.
                    mNick.measure(0, 0);
                    mLikeDes.setText(SpanUtils.createIndentSpan(
                            StringResources.getString2(R.string.liked_your_comment),
                            mNick.getMeasuredWidth()));
                } else {
                    // +n
                    View.OnClickListener clickListener = v -> {
                        CommentBean comment = JsonHelper.fromJsonObject(item.src, CommentBean.class);
                        // The comment is parsed from item.src when the tap happens, not when the
                        // row is bound.
                        NotifyDetailListActivity.open(itemView.getContext(), new ArrayList<>(list), comment, item.time, 110, 10);
                    };
                    mContentContainer.setOnClickListener(clickListener);
                    mAvatarsView.setOnClickListener(clickListener);
                    mNick.setNick(memberInfoBean);
                    mNick.measure(0, 0);
                    // The count excludes the first member, whose nick is shown: three members give
                    // "2". Fifty or more members append "+", so fifty give "49+".
                    mLikeDes.setText(SpanUtils.createIndentSpan(
                            StringResources.getStringFormat(R.string.more_liked_your_comment, (list.size() - 1) + (list.size() >= 50 ? "+" : "")),
                            mNick.getMeasuredWidth()));
                }
            }
        }
        mTime.setText(
                item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000)
        );

    }

    private void setCoverValue(app.notify3.NotifyItem item) {
        if (item == null) {
            return;
        }
        // The cover comes from the first server image if there is one, otherwise from the comment
        // text. With neither, the cover is INVISIBLE so it keeps its space, while the text view is
        // GONE.
        CommentBean comment = JsonHelper.fromJsonObject(item.src, CommentBean.class);
        if (comment != null) {
            ServerImageBean serverImageBean = null;
            if (comment.serverImages != null && !comment.serverImages.isEmpty()) {
                serverImageBean = comment.serverImages.get(0);
            }
            String briefText = comment.reviewContent;
            if (serverImageBean != null) {
                // show thumb
                mThumbCover.setVisibility(View.VISIBLE);
                mThumbBrief.setVisibility(View.GONE);
                mThumbCover.setWebImage(ImageSources.createImageSource(serverImageBean.id, serverImageBean, 0));
            } else if (!TextUtils.isEmpty(briefText)) {
                mThumbCover.setVisibility(View.GONE);
                mThumbBrief.setVisibility(View.VISIBLE);
                mThumbBrief.setText(briefText);
            } else {
                mThumbCover.setVisibility(View.INVISIBLE);
                mThumbBrief.setVisibility(View.GONE);
            }

            // The video badge depends only on commentVideos being non-empty, whichever cover
            // branch ran.
            if (comment.commentVideos != null && comment.commentVideos.size() > 0) {
                mIconVideo.setVisibility(View.VISIBLE);
            } else {
                mIconVideo.setVisibility(View.GONE);
            }
        } else {
            // A null comment hides all three cover views, so nothing from an earlier bind stays
            // visible.
            mThumbCover.setVisibility(View.INVISIBLE);
            mThumbBrief.setVisibility(View.GONE);
            mIconVideo.setVisibility(View.GONE);
        }


    }

    @Override
    public void setData(NotifyItem notifyData) {

        resetReadState(notifyData);

        app.notify3.NotifyItem item = notifyData.getNotification();
        if (item != null) {
            mAvatarsView.setJsonArrayData(item.members);
            setCoverValue(item);
            setContentValue(item);

            // The same long-press deletion goes on the row and on the three views that have their
            // own click listeners, each call passing mLikeDes.
            initViewLongClickToDelete(itemView, mLikeDes, notifyData);
            initViewLongClickToDelete(mAvatarsView, mLikeDes, notifyData);
            initViewLongClickToDelete(mContentContainer, mLikeDes, notifyData);
            initViewLongClickToDelete(mThumb, mLikeDes, notifyData);
        }
    }

}
