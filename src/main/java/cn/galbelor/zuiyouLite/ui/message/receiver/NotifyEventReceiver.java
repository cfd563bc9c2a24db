/*
 * Opens a chat from a push notification. It acts only on the open-session action with a session
 * attached, so other broadcasts and intents without a session do nothing. For a match it marks the
 * app as opened from push, starts the chat screen for that session, dismisses the notification
 * whose id is the session id cast to int, then ends the push-open state.
 */
package cn.galbelor.zuiyouLite.ui.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;

import com.solvevio.basedatawrapper.chat.data.XSession;

import app.push.NotificationCenter;

import chat.ChatLauncher;

public class NotifyEventReceiver extends BroadcastReceiver {
    public static String extraSession = "session";
    public static String actionOpenSession = "com.selsavik.notify.openSession";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
        String action = intent.getAction();
        if (action != null && action.equals(actionOpenSession)) {
            XSession session = intent.getParcelableExtra(extraSession);
            if (session != null) {
                // The opened-from-push flag goes up before the chat launch, and finishPushOpen
                // runs only after the launch and cancel, so the whole open sequence sits between
                // the two calls.
                AppConfigHolder.getInstance().setOpenedFromPush(true);
                ChatLauncher.startChatActivityFromPush(context, session, true, false);
                NotificationCenter.getInstance().cancelNotification((int) session.x_sid);
                AppConfigHolder.getInstance().finishPushOpen();
            }
        }
    }

}
