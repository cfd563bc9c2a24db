/*
 * Binds one post-like notification row. setData unwraps the wrapper item into its inner
 * notification and gives the members JSON array to the avatar strip. setCoverValue then fills the
 * right-hand thumbnail from the post JSON in src, and setContentValue writes the like text, the
 * time and the source text and attaches the click targets. One liker makes the row open the post
 * and the avatar open that member's profile. Several likers make both open the detail list of
 * likers. The view fields are assigned by NotifyPostLikeHolder_ViewBinding.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.NotifyDetailListActivity;
import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;
import app.collections.SpanUtils;
import app.collections.TimeFormatter;
import app.image3.ImageSources;
import app.json.JsonHelper;
import app.resource.StringResources;

import java.util.ArrayList;
import java.util.List;
import app.notify3.NotifyItem;

import sg.selsavik.R;

public class NotifyPostLikeHolder extends BaseNotifyHolder {

    /**
     * Layout resource for this row; NotifyPostReplyHolder declares the same layout id, so both
     * holders rely on the same view ids.
     */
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
    @BindView(R.id.from_des)
    TextView fromDes;

    public NotifyPostLikeHolder(View itemView, Activity activity) {
        super(itemView);
    }

    /**
     * Picks one thumbnail state in priority order: the post's first image, else its text content,
     * else an empty cover. INVISIBLE keeps the cover's space in the layout, while GONE drops the
     * brief entirely. The video badge is decided separately, from whether videoJsons is non-empty.
     * If src does not parse into a PostDataBean, no view is touched and each keeps its previous
     * state.
     */
    private void setCoverValue(NotifyItem item) {
        if (item == null) {
            return;
        }
        PostDataBean postDataBean = JsonHelper.fromJsonObject(item.src, PostDataBean.class);
        if (postDataBean != null) {
            ServerImageBean imageBean = null;
            if (postDataBean.images != null && !postDataBean.images.isEmpty()) {
                imageBean = postDataBean.images.get(0);
            }

            String brief = postDataBean.content;
            if (imageBean != null) {
                mThumbCover.setVisibility(View.VISIBLE);
                mThumbBrief.setVisibility(View.GONE);
                mThumbCover.setWebImage(ImageSources.createImageSource(imageBean.id, imageBean, 0));
            } else if (!TextUtils.isEmpty(brief)) {
                mThumbCover.setVisibility(View.GONE);
                mThumbBrief.setVisibility(View.VISIBLE);
                mThumbBrief.setText(brief);
            } else {
                mThumbCover.setVisibility(View.INVISIBLE);
                mThumbBrief.setVisibility(View.GONE);
            }

            if (postDataBean.videoJsons != null && postDataBean.videoJsons.size() > 0) {
                mIconVideo.setVisibility(View.VISIBLE);
            } else {
                mIconVideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Click listeners and the like text are set only when members is a non-empty JSON array that
     * parses to at least one bean. The time and source text are written in every case once item is
     * non-null.
     */
    public void setContentValue(NotifyItem item) {
        if (item == null) {
            return;
        }

        if (item.members != null && item.members.length() > 0) {
            // Opens the post detail at the notification's post id and comment id, marked as coming
            // from a notification. It is attached to the thumbnail whatever the number of likers.
            View.OnClickListener clickListener = v -> new PostDetailNavigator.PostDetailIntentBuilder(itemView.getContext())
                    .withPostId(item.pid)
                    .withCommentId(item.rid)
                    .withFromNotify(true)
                    .start();
            mThumb.setOnClickListener(clickListener);

            // The JSON array is turned back into a string so JsonHelper can map it to a typed
            // list.
            List<MemberInfoBean> memberInfoList = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
            if (!CollectionUtils.isEmpty(memberInfoList)) {
                MemberInfoBean firstMember = memberInfoList.get(0);
                // With a single liker, the text area opens the post and the avatars open that
                // member's profile by id.
                if (memberInfoList.size() == 1) {
                    mContentContainer.setOnClickListener(clickListener);
                    mAvatarsView.setOnClickListener(v -> MemberProfileActivity.open(itemView.getContext(), firstMember.id));

                    mNick.setNick(firstMember);
                    // Both measure specs are 0, which is UNSPECIFIED, so the nickname reports its
                    // natural width. That width becomes the first-line indent of the description
                    // so the text starts after the nickname.
                    mNick.measure(0, 0);
                    mLikeDes.setText(SpanUtils.createIndentSpan(StringResources.getString2(R.string.liked_your_post),
                            mNick.getMeasuredWidth()));

                } else {
                    // src is parsed again at click time, and the detail list receives a fresh copy
                    // of the member list together with the post and notification time.
                    View.OnClickListener detailClick = v -> {
                        PostDataBean postDataBean = JsonHelper.fromJsonObject(item.src,
                                PostDataBean.class);
                        NotifyDetailListActivity.open(itemView.getContext(),
                                new ArrayList<>(memberInfoList), postDataBean, item.time,
                                100,
                                10);
                    };

                    mContentContainer.setOnClickListener(detailClick);
                    mAvatarsView.setOnClickListener(detailClick);

                    mNick.setNick(firstMember);
                    mNick.measure(0, 0);
                    // The first member is shown by the nickname, so the count excludes them. For
                    // example, 3 members give "2" and 50 members give "49+", because "+" is
                    // appended from 50 members upward.
                    String likeCount = String.valueOf(memberInfoList.size() - 1) + (memberInfoList.size() >= 50 ? "+" : "");
                    mLikeDes.setText(SpanUtils.createIndentSpan(StringResources.getStringFormat(R.string.more_liked_your_post, likeCount),
                            mNick.getMeasuredWidth()));
                }
            }
        }

        // The notification time is multiplied by 1000 before formatting; a zero time leaves the
        // field blank.
        mTime.setText(item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000));
        // Cleared first so a recycled row with a null src shows no source text from an earlier
        // item.
        fromDes.setText("");
        if (item.src != null) {
            fromDes.setText(item.getFromDes());
        }
    }

    @Override
    public void setData(cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem notifyItem) {
        // Read state is reset from the wrapper before anything else is bound, including when the
        // inner notification is null.
        resetReadState(notifyItem);

        NotifyItem item = notifyItem.getNotification();
        if (item != null) {
            // The full members array is passed, unlike the other holders, which call
            // setJsonOneData.
            mAvatarsView.setJsonArrayData(item.members);
            setCoverValue(item);
            setContentValue(item);

            // Each long-press target is given mLikeDes and the wrapper item, so holding the row,
            // avatars, text area or thumbnail all lead to the same delete handling.
            initViewLongClickToDelete(itemView, mLikeDes, notifyItem);
            initViewLongClickToDelete(mAvatarsView, mLikeDes, notifyItem);
            initViewLongClickToDelete(mContentContainer, mLikeDes, notifyItem);
            initViewLongClickToDelete(mThumb, mLikeDes, notifyItem);
        }
    }

}
