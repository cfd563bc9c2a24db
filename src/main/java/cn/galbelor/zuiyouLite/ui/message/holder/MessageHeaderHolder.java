/*
 * Fills the header of the notification list: three entry buttons for likes, chats and followers,
 * and a banner about push permission. setData ignores its argument; badge counts come from
 * AppConfigHolder and permission state from PushPermissionManager. Each entry button opens a
 * notification category, or the login screen for a guest, and logs the click. Tapping the banner
 * runs the permission manager's launch check, while its close button records a check time; both
 * hide the banner and log the action with the permission state that applies.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.message.NotifyClassificationActivity;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.BaseNotifyHolder;
import cn.galbelor.zuiyouLite.widget.ItemMessageButton;

import app.push.PushPermissionManager;
import app.push.NotificationTracker;

import app.resource.StringResources;

import sg.selsavik.R;

public class MessageHeaderHolder extends BaseNotifyHolder {

    @BindView(R.id.msg_head_like)
    ItemMessageButton mLikeBtn;

    @BindView(R.id.msg_head_chat)
    ItemMessageButton mChatBtn;

    @BindView(R.id.msg_head_fans)
    ItemMessageButton mFansBtn;

    @BindView(R.id.push_remind)
    View mPushRemind;

    @BindView(R.id.push_remind_close)
    View mPushRemindClose;

    @BindView(R.id.push_content)
    TextView mPushContent;

    @BindView(R.id.push_button)
    TextView mPushButton;

    /**
     * Taken from the item view in the constructor and used to start the login or category screen.
     */
    private final Context context;

    public MessageHeaderHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Fields annotated with BindView are null until this bind runs, so it must come before
        // setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NotifyItem data) {
        int likTotal = AppConfigHolder.getInstance().getLikeCount();
        int chatTotal = AppConfigHolder.getInstance().getChatCount();
        int fansTotal = AppConfigHolder.getInstance().getFansCount();

        mLikeBtn.setText(StringResources.getString2(R.string.notify_head_like));
        mLikeBtn.setImage(R.drawable.ic_notification_topentrance_likes_hand);
        // The categories are numbered 1 for likes, 2 for chats and 3 for followers, as passed to
        // openSubNotify.
        mLikeBtn.setOnClickListener(v -> {
            openSubNotify(1);
            NotificationTracker.trackNotificationIconClick("like");
        });
        mLikeBtn.setBadgeTextCount(likTotal);

        mChatBtn.setText(StringResources.getString2(R.string.notify_head_chat));
        mChatBtn.setImage(R.drawable.ic_notification_topentrance_chat);
        mChatBtn.setOnClickListener(v -> {
            openSubNotify(2);
            NotificationTracker.trackNotificationIconClick("chat");
        });
        mChatBtn.setBadgeTextCount(chatTotal);

        mFansBtn.setText(StringResources.getString2(R.string.notify_head_follow));
        mFansBtn.setImage(R.drawable.ic_notification_topentrance_followers);
        mFansBtn.setOnClickListener(v -> {
            openSubNotify(3);
            NotificationTracker.trackNotificationIconClick("fans");
        });
        mFansBtn.setBadgeTextCount(fansTotal);

        // The banner is shown when shouldShowPrompt returns false. A view event is logged as
        // system when notifications are off at system level, as application when only the app's
        // push setting is off, and not at all when both are on.
        if (!PushPermissionManager.getInstance().shouldShowPrompt()) {
            mPushRemind.setVisibility(View.VISIBLE);
            if (!PushPermissionManager.getInstance().isNotificationEnabled()) {
                NotificationTracker.trackRemindView("system");
            } else if (!PushPermissionManager.getInstance().isPushEnabled()) {
                NotificationTracker.trackRemindView("application");
            }
        } else {
            mPushRemind.setVisibility(View.GONE);
        }
        mPushRemind.setOnClickListener(v -> {
            PushPermissionManager.getInstance().checkOnLaunch(context);
            dismissNotifyPermission();
            recordPushAction("banner");
        });

        mPushRemindClose.setOnClickListener(v -> {
            PushPermissionManager.getInstance().recordCheckTime();
            dismissNotifyPermission();
            recordPushAction("close");
        });
        // Marks the push text as selected, the state a TextView needs for marquee scrolling when
        // its layout uses it.
        mPushContent.setSelected(true);
    }

    private void dismissNotifyPermission() {
        if (mPushRemind != null && mPushRemind.getVisibility() != View.GONE) {
            mPushRemind.setVisibility(View.GONE);
        }
    }

    /**
     * Guests are sent to login with the source tag notify_others and never reach the category
     * screen.
     */
    private void openSubNotify(int type) {
        if (Account.INSTANCE.isGuest()) {
            LoginActivity.open(context, false, false, "notify_others", 0);
            return;
        }
        NotifyClassificationActivity.open(context, type);
    }

    /**
     * Uses the same order as the view event: system first, then application; with both enabled no
     * click is recorded.
     */
    private void recordPushAction(String eleattr) {
        if (!PushPermissionManager.getInstance().isNotificationEnabled()) {
            NotificationTracker.trackRemindClick(eleattr, "system");
        } else if (!PushPermissionManager.getInstance().isPushEnabled()) {
            NotificationTracker.trackRemindClick(eleattr, "application");
        }
    }
}
