/*
 * Binds a notification row saying someone started following the user. It shows the first member's
 * avatar and nick with an indented description, the notification time and a follow button. setData
 * resets the read state first. Then, when the wrapped notification is present, it fills the
 * avatars, follow button, text and click handlers in that order. The follow button's state lives
 * in the notification's newData JSON. A successful follow change rewrites that JSON, rebinds the
 * button from it and forwards the updated notification for storage.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import app.notify.MemberNotifyHandler;


import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import app.collections.SpanUtils;
import app.collections.TimeFormatter;

import app.json.JsonHelper;

import app.resource.StringResources;

import follow.FollowHelper;

import java.util.List;

import sg.selsavik.R;

public class NotifyFansAddHolder extends BaseNotifyHolder{
    public static final int LAYOUT_ITEM = R.layout.layout_notify_fansadd_item;
    @BindView(R.id.avatars_view)
    LikeHolderAvaterView mAvaterViews;
    @BindView(R.id.like_des)
    AppCompatTextView mTextDesc;
    @BindView(R.id.nick)
    NickView mNick;
    @BindView(R.id.time)
    AppCompatTextView mTextTime;
    @BindView(R.id.follow)
    FollowButton mFolow;

    public NotifyFansAddHolder(View convertView, Activity mActivity) {
        super(convertView);
    }

    @Override
    public void setData(NotifyItem notifyItem) {

        resetReadState(notifyItem);

        app.notify3.NotifyItem item = notifyItem.getNotification();
        if (item != null) {
            mAvaterViews.setJsonOneData(item.members);
            setFollowStatus(item);
            setContentValue(item);
            initClick(itemView, item);
            initViewLongClickToDelete(itemView,mTextDesc, notifyItem);
        }

    }

    /**
     * Tapping the row parses the members JSON array again at click time and opens the profile of
     * its first entry. An empty array or a failed parse makes the tap do nothing.
     */
    private void initClick(View itemView, final app.notify3.NotifyItem item) {
        if (item == null || itemView == null) {
            return;
        }
        itemView.setOnClickListener(v -> {

            if (item.members != null && item.members.length() > 0) {
                List<MemberInfoBean> users = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
                if (users != null && !users.isEmpty()) {
                    MemberInfoBean user = users.get(0);
                    if (user != null){
                        MemberProfileActivity.open(itemView.getContext(),user.id);
                    }
                }
            }
        });
    }

    private void setContentValue(app.notify3.NotifyItem item) {
        if (item == null) {
            return;
        }

        if (item.members != null && item.members.length() > 0) {
            List<MemberInfoBean> users = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
            if (users != null && !users.isEmpty()) {
                MemberInfoBean info = users.get(0);
                mNick.setNick(info);
                // Measuring with zero (unspecified) specs gives the nick its natural width. The
                // indent span uses that width so the description starts after the nick on the
                // first line.
                mNick.measure(0, 0);
                mTextDesc.setText(SpanUtils.createIndentSpan(
                        StringResources.getString2(R.string.started_follwing_you)
                        , mNick.getMeasuredWidth()));
            }
        }
        // The time is treated as seconds and multiplied by 1000 for the formatter, so 90 becomes
        // 90000 ms; zero shows an empty label.
        mTextTime.setText(item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000));
    }

    private void setFollowStatus(app.notify3.NotifyItem item) {
        if (item == null) {
            return;
        }

        // The follow button is driven by the member parsed from newData, not by the members array;
        // if parsing yields null the button is left untouched.
        final MemberInfoBean info = JsonHelper.fromJsonObject(item.newData,MemberInfoBean.class);
        if (info != null) {
            mFolow.setFollowStatus(info.followStatus);
            // A tap requests the opposite of the current state, so a followed member is unfollowed
            // and an unfollowed one is followed.
            mFolow.setOnClickListener(v -> FollowHelper.setFollow(itemView.getContext(), info.id, !info.isFollowed(), new FollowHelper.FollowCallback() {
                @Override
                public void onSuccess(FollowStatusJson followStatusJson) {
                    info.followStatus = followStatusJson.followStatus;
                    // The new status is written back into newData before setFollowStatus runs
                    // again. The rebind then parses the updated member and attaches a listener
                    // that toggles from the new state. onFailure leaves everything as it was.
                    item.newData = JsonHelper.toJsonObject(info);
                    NotifyFansAddHolder.this.setFollowStatus(item);
                    NotifyFansAddHolder.this.updateNotifyNewDataInDB(item);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            }));
        }
    }


    private void updateNotifyNewDataInDB(app.notify3.NotifyItem item) {
        MemberNotifyHandler.forwardMemberNotify(item);//更新notify数据到数据库中
    }

}
