/*
 * Binds a comment-style notification row on the same layout as the like row. The first member's
 * nickname heads a description whose wording depends on item.subtype. The thumbnail is chosen
 * exactly as in the like row. Tapping the row opens the post at the comment, and the reply button
 * posts a NotifyReplyClickEvent on the default EventBus, carrying the nickname and ids. setData
 * stores the wrapper, resets read state, sets the reply button's visibility from config, and then
 * fills the avatar, cover, content and click handlers.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.ColorResources;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;
import app.collections.SpanUtils;
import app.collections.TimeFormatter;
import app.image3.ImageSources;
import app.json.JsonHelper;
import app.messages.NotifyReplyClickEvent;
import app.push.NotificationTracker;
import app.resource.StringResources;

import java.util.List;

import util.DensityUtils;
import app.notify3.NotifyItem;

import sg.selsavik.R;

public class NotifyPostReplyHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_postlike_item;

    @BindView(R.id.avatars_view)
    LikeHolderAvaterView mAvaterViews;
    @BindView(R.id.like_des)
    AppCompatTextView mTextDesc;
    @BindView(R.id.time)
    AppCompatTextView mTextTime;

    @BindView(R.id.thumb_cover)
    WebImageView mThumbView;
    @BindView(R.id.thumb_brief)
    AppCompatTextView mThumbBrief;
    @BindView(R.id.icon_video)
    ImageView mThumbVideoIcon;
    @BindView(R.id.nick)
    NickView mNick;
    @BindView(R.id.from_des)
    TextView fromDes;
    @BindView(R.id.reply)
    TextView reply;

    private boolean needScroll;

    public NotifyPostReplyHolder(View itemView, Activity activity, boolean needScroll) {
        super(itemView);
        this.needScroll = needScroll;
    }

    /**
     * The parsed post only decides whether the click does anything; navigation uses item.pid and
     * item.rid. When src does not parse, a tap neither navigates nor resets read state.
     */
    private void initClick(View target, NotifyItem item) {
        if (item == null || target == null) {
            return;
        }
        final PostDataBean post = JsonHelper.fromJsonObject(item.src, PostDataBean.class);
        target.setOnClickListener(view -> {
            if (post != null) {
                new PostDetailNavigator.PostDetailIntentBuilder(itemView.getContext())
                        .withPostId(item.pid)
                        .withCommentId(item.rid)
                        .withFromNotify(true)
                        .start();
                resetNotifyReadState();
                NotificationTracker.trackQuickCommentClick();
            }
        });
    }

    /**
     * The reply button's visibility follows the config flag on every bind; the null check allows a
     * layout without that view.
     */
    private void initCommentState() {
        if (this.reply != null) {
            if (ConfigDataManager.getInstance().isShowNotifyComment()) {
                this.reply.setVisibility(View.VISIBLE);
            } else {
                this.reply.setVisibility(View.GONE);
            }
        }
    }

    private void setContentValue(NotifyItem item) {
        if (item == null) {
            return;
        }
        // Stays empty when there are no members, and that empty value is what the reply event then
        // carries.
        String selfNick = "";
        if (item.members != null && item.members.length() > 0) {
            List<MemberInfoBean> memberInfoList = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
            if (!CollectionUtils.isEmpty(memberInfoList)) {
                MemberInfoBean selfBean = memberInfoList.get(0);
                selfNick = selfBean.nickName;
                mNick.setNick(selfBean);

                // 90: mentioned in a comment, 1060: reply on a followed post
                if (item.subtype == 90) {
                    if (item.newData != null) {
                        // newData is serialised and parsed again so it can be read as a
                        // CommentBean.
                        CommentBean mentionComment = JsonHelper.parseObject(JsonHelper.toJsonString(item.newData), CommentBean.class);
                        // When the comment carries at-friends, the mention span receives that list
                        // along with the text. Otherwise a plain prefix span indents the same text
                        // by the nickname's width.
                        if (mentionComment.hasAtFriends()) {
                            String content = StringResources.getStringFormat(R.string.post_be_at, mentionComment.reviewContent);
                            // Every branch measures the nickname just before reading its width,
                            // because each span uses that width as its offset.
                            mNick.measure(0, 0);
                            mTextDesc.setText(SpanUtils.createMentionSpan(content, mentionComment.atFriends, mNick.getMeasuredWidth(), true));
                        } else {
                            mNick.measure(0, 0);
                            mTextDesc.setText(SpanUtils.createPrefixSpan(StringResources.getStringFormat(R.string.post_be_at, mentionComment.reviewContent),
                                    mNick.getMeasuredWidth()));
                        }
                    } else {
                        mNick.measure(0, 0);
                        mTextDesc.setText(SpanUtils.createPrefixSpan(StringResources.getStringFormat(R.string.post_be_at, item.content),
                                mNick.getMeasuredWidth()));
                    }

                } else if (item.subtype == 1060) {
                    mNick.measure(0, 0);
                    // The title starts with the following_tag text plus a space. The same tag
                    // string is also passed to createTagSpan, together with the nickname width and
                    // colour values.
                    String title = StringResources.getString2(R.string.following_tag) + " " + StringResources.getStringFormat(R.string.commnet_attention_replay_push, item.content);
                    mTextDesc.setText(SpanUtils.createTagSpan(title, mNick.getMeasuredWidth(), ColorResources.getLinkColor(),
                            null, StringResources.getString2(R.string.following_tag), DensityUtils.dp2px(3), R.color.color_1a00da7e, R.color.CO_H1));
                } else {//普通的评论的提醒
                    mNick.measure(0, 0);
                    mTextDesc.setText(SpanUtils.createPrefixSpan(StringResources.getStringFormat(R.string.post_be_comment, item.content),
                            mNick.getMeasuredWidth()));
                }
            }
        }

        mTextTime.setText(item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000));
        String finalSelfNick = selfNick;
        // The listener captures finalSelfNick, because selfNick is reassigned and cannot be used
        // in a lambda. A tap posts the event with an empty first argument and the notification and
        // comment ids, then resets read state and records tracking.
        reply.setOnClickListener(v -> {
            if (item != null) {
                EventBus.getDefault().post(new NotifyReplyClickEvent("", finalSelfNick, item.id, item.rid));
            }
            resetNotifyReadState();
            NotificationTracker.trackQuickCommentButton();
        });
        // Cleared before the src check so a recycled row does not keep the previous item's source
        // text.
        fromDes.setText("");
        if (item.src != null) {
            fromDes.setText(item.getFromDes());
        }
    }

    /**
     * Same three-way choice as the like row: first image, else text content, else an INVISIBLE
     * cover. The video badge depends only on videoJsons, and an unparseable src leaves all views
     * unchanged.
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
                mThumbView.setVisibility(View.VISIBLE);
                mThumbBrief.setVisibility(View.GONE);
                mThumbView.setWebImage(ImageSources.createImageSource(imageBean.id, imageBean, 0));
            } else if (!TextUtils.isEmpty(brief)) {
                mThumbView.setVisibility(View.GONE);
                mThumbBrief.setVisibility(View.VISIBLE);
                mThumbBrief.setText(brief);
            } else {
                mThumbView.setVisibility(View.INVISIBLE);
                mThumbBrief.setVisibility(View.GONE);
            }
            if (postDataBean.videoJsons != null && postDataBean.videoJsons.size() > 0) {
                mThumbVideoIcon.setVisibility(View.VISIBLE);
            } else {
                mThumbVideoIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setData(cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem notifyData) {
        // The wrapper is kept in the inherited notifyData field before read state is reset, which
        // the other two holders do not do in setData.
        this.notifyData = notifyData;
        resetReadState(notifyData);
        NotifyItem item = notifyData.getNotification();
        if (item != null) {
            // Reply visibility is set before content, so the reply listener attached in
            // setContentValue lands on a view whose visibility is already decided.
            initCommentState();
            // Only one avatar is shown, as in the recommendation row.
            mAvaterViews.setJsonOneData(item.members);
            setCoverValue(item);
            setContentValue(item);
            initClick(itemView, item);
            // Only the whole row gets long-press delete here, with the description view passed
            // along.
            initViewLongClickToDelete(itemView, mTextDesc, notifyData);
        }
    }
}
