package cn.melsania.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.notify.NotifyIdTracker;
import app.push2.PushManager;

import cn.melsania.push.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the taps and dismissals of the push notifications. A tapped chat notification hands its
 * message back to PushManager as a click; a tapped pass-through push relaunches the app with its
 * data; a dismissed one leaves the shown-notification count.
 */
public class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICKED = "cn.melsania.push.action.clicked";
    public static final String ACTION_DELETE = "cn.melsania.push.action.delete";
    public static final String ACTION_PASS_THROUGH = "key_is_from_xmpp_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_CLICKED: {
                PushMessage message = messageOf(intent);
                if (message != null) {
                    PushManager.getInstance().dispatchMessage(3, message.channel, message);
                }
                break;
            }
            case ACTION_PASS_THROUGH:
                PushManager.getInstance().launchSplashWithPush(context, intent.getStringExtra("pushdata"));
                break;
            case ACTION_DELETE: {
                PushMessage message = messageOf(intent);
                if (message != null) {
                    NotifyIdTracker.getInstance().removeId(message.notifyId);
                }
                break;
            }
            default:
                break;
        }
    }

    /** The message of the notification; its JSON content is rebuilt from the parcelled text. */
    private static PushMessage messageOf(Intent intent) {
        PushMessage message = intent.getParcelableExtra("p_m_extra_data");
        if (message != null && message.content == null) {
            try {
                message.content = new JSONObject(message.contentString);
            } catch (JSONException e) {
                message.content = new JSONObject();
            }
        }
        return message;
    }
}
