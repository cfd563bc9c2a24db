/*
 * Binds the fixed feedback entry in the notification list: a feedback avatar and title, a content
 * line that depends on whether unread feedback exists, an unread badge, and a tap that opens the
 * feedback page. All values come from resources and from the unread count in AppConfigHolder, not
 * from the NotifyItem passed in.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.ui.setting.FeedbackActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;
import cn.galbelor.zuiyouLite.widget.NickView;

import app.web.params.WebRequest;

import app.net.domain.ApiUrls;

import app.resource.StringResources;

import sg.selsavik.R;

public class NotifyFeedbackHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_chat_item;


    private AvatarView mAvatarView;
    private NickView mSessionName;
    private BadgeTextView mUnreadCrumb;
    private AppCompatTextView mChatContent;

    public NotifyFeedbackHolder(View convertView, Activity mActivity) {
        super(convertView);
        mAvatarView = convertView.findViewById(R.id.avatar_view);
        mSessionName = convertView.findViewById(R.id.name);
        mUnreadCrumb = convertView.findViewById(R.id.crumb_offical);
        mChatContent = convertView.findViewById(R.id.content);
    }

    @Override
    public void setData(NotifyItem notifyItem) {

        mAvatarView.getAvatar().setImageResource(R.drawable.ic_chat_avatar_feedback);
        mSessionName.setNick(StringResources.getString2(R.string.feedback));

        // The unread count is read here to pick the content line and again below for the badge; a
        // count of zero or less gives the plain title.
        int feedback_unread_num = AppConfigHolder.getInstance().getFeedbackUnreadCount();
        mChatContent.setText(feedback_unread_num > 0 ? StringResources.getString2(R.string.session_title_feedback_hasnew)
                : StringResources.getString2(R.string.session_title_feedback));

        int count = AppConfigHolder.getInstance().getFeedbackUnreadCount();
        mUnreadCrumb.setBadgeCount(count);
        // The badge text is written only for a positive count, so 3 shows "3".
        if (count > 0) {
            mUnreadCrumb.setText(String.valueOf(count));
        }

        itemView.setOnClickListener(v -> {
            //打开意见反馈页面
            FeedbackActivity.open(itemView.getContext(),
                    new WebRequest(null, ApiUrls.resolveWalletUrl("https://$$/feedback/faq")));
            // After opening the page, the content line switches to the plain title on this view
            // only; the stored unread count is not changed here.
            mChatContent.setText(StringResources.getString2(R.string.session_title_feedback));
        });
        mSessionName.addIconView(R.drawable.ic_notification_official_logo, 1);

    }

    /**
     * Left empty so that long-pressing this row offers no delete.
     */
    @Override
    public void initViewLongClickToDelete(View itemView,View anchorView, NotifyItem notifyItem) {

    }

}
