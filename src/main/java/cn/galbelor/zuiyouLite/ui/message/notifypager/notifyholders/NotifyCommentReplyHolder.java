/*
 * Binds a row for replies to, and at-mentions in, the user's comments, and offers a quick-reply
 * button. The constructor looks up every view once with findViewById. setData then stores the
 * notification, shows or hides the reply button from a config flag, fills the avatars, cover and
 * text, and wires the row's tap and long press. Each step that needs the replying comment parses
 * it from item.newData. The reply button posts a NotifyReplyClickEvent on the default EventBus
 * instead of opening anything itself, so a subscriber handles the reply.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.common.ColorResources;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator.PostDetailIntentBuilder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.SpanUtils;
import app.collections.TimeFormatter;
import app.collections.CollectionUtils;

import app.push.NotificationTracker;

import java.util.List;

import app.messages.NotifyReplyClickEvent;

import util.DensityUtils;

import sg.selsavik.R;

import app.image3.ImageSources;

import app.json.JsonHelper;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import app.resource.StringResources;

public class NotifyCommentReplyHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_postlike_item;
    private boolean needScroll;
    private Activity mActivity;
    private LikeHolderAvaterView mAvaterViews;
    private AppCompatTextView mTextDesc;
    private NickView mNick;
    private AppCompatTextView mTextTime;
    private WebImageView mThumbView;
    private AppCompatTextView mThumbBrief;
    private ImageView mThumbVideoIcon;
    private TextView reply;
    private TextView fromDes;

    public NotifyCommentReplyHolder(View itemView, Activity activity, boolean needScroll) {
        super(itemView);
        this.needScroll = needScroll;
        mActivity = activity;
        // Each view is found once here and kept for every later bind. setContentValue and
        // setCoverValue use these fields without null checks; only initCommentState checks reply.
        mAvaterViews = itemView.findViewById(R.id.avatars_view);
        mTextDesc = itemView.findViewById(R.id.like_des);
        mNick = itemView.findViewById(R.id.nick);
        mTextTime = itemView.findViewById(R.id.time);
        mThumbView = itemView.findViewById(R.id.thumb_cover);
        mThumbBrief = itemView.findViewById(R.id.thumb_brief);
        mThumbVideoIcon = itemView.findViewById(R.id.icon_video);
        reply = itemView.findViewById(R.id.reply);
        fromDes = itemView.findViewById(R.id.from_des);
    }

    private void initClick(View thumb, app.notify3.NotifyItem notifyItem) {
        if (notifyItem == null || thumb == null) {
            return;
        }
        // Parsed once at bind time. The post id comes from the notification's pid, while the
        // comment and parent ids come from the comment. A tap always resets the read state and
        // records the click, even when the comment parsed to null.
        CommentBean comment = JsonHelper.fromJsonObject(notifyItem.newData, CommentBean.class);
        thumb.setOnClickListener(v -> {
            if (comment != null) {
                new PostDetailIntentBuilder(mActivity)
                        .withPostId(notifyItem.pid)
                        .withCommentId(comment.commentId)
                        .withParentCommentId(comment.parentCommentId)
                        .withFromNotify(true)
                        .start();
            }
            resetNotifyReadState();
            NotificationTracker.trackQuickCommentClick();
        });
    }

    private void initCommentState(){//评论还是屏蔽状态
        if (reply != null) {
            // The flag is read on every bind, so a change to it shows up as rows are rebound.
            if(ConfigDataManager.getInstance().isShowNotifyComment()){
                reply.setVisibility(View.VISIBLE);
            }else {
                reply.setVisibility(View.GONE);
            }
        }
    }

    private void setContentValue(app.notify3.NotifyItem item) {
        if (item == null) return;
        String userName = "";
        // Cleared first so a recycled row shows no stale text when members is empty or fails to
        // parse.
        mTextDesc.setText("");
        if (item.members != null && item.members.length() > 0) {
            List<MemberInfoBean> list = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
            if (!CollectionUtils.isEmpty(list)) {
                MemberInfoBean memberInfoBean = list.get(0);
                userName = memberInfoBean.nickName;
                // Builds the "@sourceName " prefix: for sourceName "Ann" and content "hi" it is
                // "@Ann ". padding captures it below, before later appends turn sb into "@Ann hi".
                // With no comment the prefix is empty.
                StringBuilder sb = new StringBuilder();
                CommentBean comment = JsonHelper.fromJsonObject(item.newData, CommentBean.class);
                if (comment != null) {
                    sb.append("@");
                    sb.append(comment.sourceName);
                    sb.append(" ");
                }
                mNick.setNick(memberInfoBean);


                String padding = sb.toString();
                // Subtype 90 uses the post_be_at format and 1060 uses the following-tag format;
                // any other subtype falls through to the comment_be_comment format. The keyword
                // branches pass padding to the span builder together with the link colour.
                if (item.subtype == 90) {
                    if (comment != null) {
                        //有评论被人@
                        if (comment.hasAtFriends()) {
                            //@好友高亮
                            String text = StringResources.getStringFormat(R.string.post_be_at, comment.reviewContent);
                            // The nick is measured so its width can be passed to the span builder.
                            mNick.measure(0, 0);
                            mTextDesc.setText(SpanUtils.createMentionSpan(text, comment.atFriends, mNick.getMeasuredWidth(), true));
                        } else {
                            //@包含昵称
                            mNick.measure(0, 0);
                            mTextDesc.setText(SpanUtils.createKeywordSpan(
                                    StringResources.getStringFormat(R.string.post_be_at, sb.append(item.content)), mNick.getMeasuredWidth(),
                                    ColorResources.getLinkColor(), padding));
                        }
                    } else {
                        //@包含昵称
                        mNick.measure(0, 0);
                        mTextDesc.setText(SpanUtils.createKeywordSpan(
                                StringResources.getStringFormat(R.string.post_be_at, sb.append(item.content)), mNick.getMeasuredWidth(),
                                ColorResources.getLinkColor(), padding));
                    }
                } else if (item.subtype == 1060) {
                    mNick.measure(0, 0);
                    // The tag text is placed in front of the formatted reply, and is also passed
                    // separately along with a 3dp value and two colour resources.
                    String content = StringResources.getString2(R.string.following_tag) + " " + StringResources.getStringFormat(R.string.commnet_attention_replay_push, sb.append(item.content));
                    mTextDesc.setText(SpanUtils.createTagSpan(
                            content,
                            mNick.getMeasuredWidth(),
                            ColorResources.getLinkColor(),
                            padding,
                            StringResources.getString2(R.string.following_tag),
                            DensityUtils.dpToPx(3),
                            R.color.color_1a00da7e,
                            R.color.CO_H1
                    ));
                } else {
                    //@包含昵称
                    mNick.measure(0, 0);
                    mTextDesc.setText(SpanUtils.createKeywordSpan(
                            StringResources.getStringFormat(R.string.comment_be_comment, sb.append(item.content)), mNick.getMeasuredWidth(),
                            ColorResources.getLinkColor(), padding));
                }


            }
        }
        mTextTime.setText(
                item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000)
        );


        // Copied into an effectively final local so the lambda can capture it; it stays empty when
        // no member parsed.
        String finalUseName = userName;
        //处理点击
        reply.setOnClickListener(view ->{
           if(item!=null) {
               // The event carries an empty first argument, the first member's nick, and the
               // notification's id and rid.
               EventBus.getDefault().post(new NotifyReplyClickEvent("", finalUseName, item.id, item.rid));
           }
            resetNotifyReadState();
            NotificationTracker.trackQuickCommentButton();
        });

        // Cleared before the conditional set, so a row rebound to an item without src shows no old
        // source text.
        fromDes.setText("");
        if(item.src!=null) {
            fromDes.setText(item.getFromDes());
        }
    }

    private void setCoverValue(app.notify3.NotifyItem item) {
        if (item == null) return;
        CommentBean comment = JsonHelper.fromJsonObject(item.newData, CommentBean.class);
        if (comment != null) {
            ServerImageBean serverImageBean = null;
            if (!CollectionUtils.isEmpty(comment.serverImages)) {
                serverImageBean = comment.serverImages.get(0);
            }
            String sReviewContent = comment.sReviewContent;
            // A positive item.thumbnail fills the image view. Otherwise sReviewContent fills the
            // text view, and with neither the image view is INVISIBLE so it keeps its space.
            if (item.thumbnail > 0) {
                // show thumb
                mThumbView.setVisibility(View.VISIBLE);
                mThumbBrief.setVisibility(View.GONE);
                mThumbView.setWebImage(ImageSources.createImageSource(item.thumbnail, null, 0));
            } else if (!TextUtils.isEmpty(sReviewContent)) {
                mThumbView.setVisibility(View.GONE);
                mThumbBrief.setVisibility(View.VISIBLE);
                mThumbBrief.setText(sReviewContent);
            } else {
                mThumbView.setVisibility(View.INVISIBLE);
                mThumbBrief.setVisibility(View.GONE);
            }
            // Both branches hide the video badge, so this holder never shows it.
            mThumbVideoIcon.setVisibility(View.GONE);
        } else {
            mThumbView.setVisibility(View.INVISIBLE);
            mThumbBrief.setVisibility(View.GONE);
            mThumbVideoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(NotifyItem notifyItem) {
        // The inherited notifyData field is set before anything else, ahead of resetReadState.
        notifyData = notifyItem;
        resetReadState(notifyItem);
        app.notify3.NotifyItem item = notifyItem.getNotification();
        if (item != null) {
            initCommentState();//评论状态
            mAvaterViews.setJsonOneData(item.members);
            setCoverValue(item);
            setContentValue(item);
            initClick(itemView, item);
            initViewLongClickToDelete(itemView, mTextDesc, notifyItem);
        }
    }
}
