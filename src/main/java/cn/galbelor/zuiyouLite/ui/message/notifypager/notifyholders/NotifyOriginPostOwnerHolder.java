/*
 * Binds the fixed entry for original post owners in the notification list: a fixed avatar, title
 * and description, an unread badge from AppConfigHolder, and a tap that opens a web page whose URL
 * is resolved through ApiUrls. The NotifyItem passed in is not read.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;
import cn.galbelor.zuiyouLite.widget.NickView;

import app.web.params.WebRequest;

import app.net.domain.ApiUrls;

import app.resource.StringResources;

import sg.selsavik.R;

public class NotifyOriginPostOwnerHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_chat_item;

    private AvatarView mAvatarView;
    private NickView mSessionName;
    private BadgeTextView mUnreadCrumb;
    private AppCompatTextView mChatContent;

    public NotifyOriginPostOwnerHolder(View convertView, Activity mActivity) {
        super(convertView);
        mAvatarView = convertView.findViewById(R.id.avatar_view);
        mSessionName = convertView.findViewById(R.id.name);
        mUnreadCrumb = convertView.findViewById(R.id.crumb_offical);
        mChatContent = convertView.findViewById(R.id.content);
    }

    @Override
    public void setData(NotifyItem notifyItem) {

        mAvatarView.getAvatar().setImageResource(R.drawable.ic_chat_avatar_origin);
        mSessionName.setNick(StringResources.getString2(R.string.origin_post_owner_title));
        mChatContent.setText(StringResources.getString2(R.string.origin_post_owner_desc));

        // The content line stays the same whatever the count; only the badge reflects it.
        int count = AppConfigHolder.getInstance().getOriginPostOwnerUnreadCount();
        mUnreadCrumb.setBadgeCount(count);
        // The badge count is set on every bind, but text is written only for a positive count, so
        // 2 shows "2".
        if (count > 0) {
            mUnreadCrumb.setText(String.valueOf(count));
        }

        itemView.setOnClickListener(v -> {
            WebActivity.open(itemView.getContext(),
                    new WebRequest(null, ApiUrls.resolveWalletUrl("https://$$/originalAuthor/customerService")));
        });
        // Adds the official logo icon to the title view on each bind.
        mSessionName.addIconView(R.drawable.ic_notification_official_logo, 1);

    }

    /**
     * Left empty so that this row has no long-press delete.
     */
    @Override
    public void initViewLongClickToDelete(View itemView,View anchorView, NotifyItem notifyItem) {

    }

}
