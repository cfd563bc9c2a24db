package cn.galbelor.zuiyouLite.delegate;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.push.notify.PushNotificationManager;
import app.push2.PushHost;
import app.push2.PushManager;
import app.push2.PushProcessor;
import app.push2.PushThreads;
import app.push3.FcmPushService;

import analytics.log.XlogLogger;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.melsania.push.PushMessage;
import cn.melsania.push.pushdereplication.PushFilterDbService;

import push.PushMessageHandler;

/**
 * Starts the push library for the app: hands PushManager the app as its host, registers the FCM
 * processor and routes what the processors deliver. An arriving message (action 1) is recorded,
 * dropped when its id was shown before, and shown as a notification; a tapped one (action 3) opens
 * its screen.
 */
public final class PushDelegate {
    /** Arriving and tapped messages, as PushManager.dispatchMessage numbers them. */
    public static final int ACTION_ARRIVE = 1;
    public static final int ACTION_CLICK = 3;
    private static final long TOKEN_REFRESH_INTERVAL = 60 * 60 * 1000L;
    private static volatile long lastTokenRefresh;

    private PushDelegate() {
    }

    /** The app as PushManager's host. */
    public static final class Host implements PushHost {
        private final Context context;

        public Host(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void onTokenRegistered(String channel, String token) {
            AppStorage.getCommonPrefs().edit().putString("push_token_" + channel, token).apply();
            XlogLogger.logDebug("Push", "token registered for " + channel);
        }

        @Override
        public int getBackgroundState() {
            return BaseApplication.isAppInBackgroundInternal() ? 1 : 0;
        }

        @Override
        public void onMessage(int action, String channel, PushMessage message) {
            if (action == ACTION_ARRIVE) {
                // The repeat filter is a database, so arrivals are handled on the push thread.
                PushThreads.getThread().post(() -> onArrive(context, message));
            } else if (action == ACTION_CLICK) {
                PushMessageHandler.handleNotificationClick(message);
            }
        }
    }

    /** Shows an arriving message once: a message id already stored is a repeat and is dropped. */
    static void onArrive(Context context, PushMessage message) {
        if (PushManager.callback != null) {
            PushManager.callback.onMessageAction(0, message, 0);
        }
        PushMessageHandler.handleMessage(message);
        String key = TextUtils.isEmpty(message.msgId) ? message.id : message.msgId;
        if (TextUtils.isEmpty(key) || PushFilterDbService.INSTANCE.containsMsgId(key)) {
            XlogLogger.logDebug("Push", "repeated or unnamed push dropped: " + key);
            return;
        }
        PushFilterDbService.INSTANCE.insertMessage(key, message.postId, message.contentString);
        PushNotificationManager.getInstance(context).showPushMessage(key, message, message.contentString);
    }

    /** Main process: makes PushManager ready and registers FCM where Play services are there. */
    public static void initPush(Application application, boolean isMainProcess) {
        if (!isMainProcess) {
            return;
        }
        PushManager manager = PushManager.getInstance();
        manager.init(new Host(application));
        if (!PushManager.hasProcessor("fcm") && FcmPushService.isGooglePlayAvailable(application)) {
            manager.registerProcessor("fcm", FcmPushService.create());
        }
    }

    /** Clears the expired repeat-filter rows off the main thread. */
    public static void initPushInBackground(Application application, boolean isMainProcess) {
        if (isMainProcess) {
            PushFilterDbService.INSTANCE.clearInvalidDataAsync();
        }
    }

    /** Asks FCM for its token again, at most once an hour. */
    public static void refreshPushTokenThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastTokenRefresh < TOKEN_REFRESH_INTERVAL) {
            return;
        }
        PushProcessor processor = PushManager.processors.get("fcm");
        if (processor instanceof FcmPushService) {
            lastTokenRefresh = now;
            ((FcmPushService) processor).fetchToken();
        }
    }
}
