/*
 * Routes push traffic through one shared instance. Processors and tokens sit in static per-channel
 * maps, and init stores the host once and empties both maps, so anything registered before it is
 * lost. Intents, status changes and token changes fan out to the processors. Messages pass a
 * channel check and a duplicate-click filter before they reach the host.
 */
package app.push2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import analytics.log.XlogLogger;

import cn.melsania.push.PushMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 入口，直接调用，必须首先执行init()
 */
public class PushManager implements PushProcessor {
    public static String deviceToken;
    public static PushCallback callback;
    public static final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * A plain HashMap keyed by channel; a second registration for the same channel replaces the
     * first.
     */
    public static final HashMap<String, PushProcessor> processors = new HashMap<>();
    /**
     * Maps a message id to the time of its last accepted "hw" click; only dispatchMessage reads
     * and writes it.
     */
    public static final HashMap<String, Long> lastClickTimes = new HashMap<>();
    //默认不初始化
    public PushHost host = null;
    /**
     * Once true, later init calls are ignored, even when they pass a different host.
     */
    public boolean initialized = false;

    /**
     * Other instances can be built, but they share all the static maps with the singleton.
     */
    public PushManager() {

    }

    public static boolean hasProcessor(String key) {
        return processors.containsKey(key);
    }

    public static PushManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static HashMap<String, String> getTokensCopy() {
        return new HashMap<>(tokens);
    }

    public static void setHandler(PushCallback callback) {
        PushManager.callback = callback;
    }

    /** Reports a step of showing a stored push, as the callback's token reports do. */
    public static void onPushNotificationShowEvent(String from, String flag, boolean workStart, String msgId) {
        // Does nothing until setHandler has run; the arguments fill reportToken's token, channel,
        // clicked and message slots, in that order.
        if (callback != null) {
            callback.reportToken(from, flag, workStart, msgId);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        for (PushProcessor processor : processors.values()) {
            processor.onStatusChanged(status);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        Log.e("PUSH", "intentFilter PUSH map size : " + processors.size());
        // HashMap order decides which processor is asked first, and the first one to return true
        // ends the loop.
        for (Map.Entry<String, PushProcessor> entry : processors.entrySet()) {
            if (entry.getValue().handleIntent(intent)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTokenChanged(String token) {
        for (PushProcessor processor : processors.values()) {
            processor.onTokenChanged(token);
        }
    }

    public void updateDeviceToken(String token) {
        deviceToken = token;

        // Goes through the singleton rather than this instance, so the token reaches the
        // singleton's host.
        if (PushManager.hasProcessor("zy")) {
            PushManager.getInstance().registerToken("zy", deviceToken);
        }
    }

    public Context getContext() {
        return host.getContext();
    }

    /**
     * 初始化
     */
    public void init(PushHost host) {
        if (initialized) return;
        this.host = host;
        processors.clear();
        tokens.clear();
        initialized = true;
    }

    public void launchSplashWithPush(Context context, String pushdata) {
        if (context == null || pushdata == null) {
            return;
        }
        try {
            Intent start = new Intent("com.selsavik.splash");
            // NEW_TASK lets a context that is not an Activity start the screen; SINGLE_TOP with
            // CLEAR_TOP reuses an existing instance instead of stacking a new one.
            start.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            start.putExtra("pushdata", pushdata);
            start.putExtra("key_is_from_xmpp_push", true);
            context.startActivity(start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchMessage(int action, String channelId, @Nullable PushMessage msg) {
        if (msg == null) {
            return;
        }

        // For action 3, any channel other than "zy" needs a registered processor; other actions
        // skip this check.
        if (action == 3) {
            if (!("zy".equals(channelId)) && (!hasProcessor(channelId))) {
                return;
            }
        }

        Log.i("Push", "action:" + action + "  message:" + msg);
        try {
            if (3 == action) {
                // Only for "hw", compared ignoring case: a repeat of the same id within 30 s of
                // its last accepted click is dropped. Example: a click accepted at 0 s, a repeat
                // at 10 s (10000 < 30000 ms) is dropped, and a repeat at 31 s is accepted and
                // stored as the new time.
                if ("hw".equalsIgnoreCase(channelId)) {
                    final Long last = lastClickTimes.get(msg.id);
                    if (last != null) {
                        if ((System.currentTimeMillis() - last) < TimeUnit.SECONDS.toMillis(30)) {
                            // The size check runs only when a repeat is dropped; clearing forgets
                            // every id, so the next click of any id passes.
                            if (lastClickTimes.size() > 10) {
                                lastClickTimes.clear();
                            }
                            return;
                        }
                    }

                    // Stored only for accepted clicks, so a dropped repeat does not extend the
                    // window.
                    lastClickTimes.put(msg.id, System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // With no host the message is silently dropped; otherwise it is changed in place
            // before delivery.
            if (host != null) {
                msg.channel = channelId;
                msg.background = host.getBackgroundState();
                host.onMessage(action, channelId, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerProcessor(String channel, PushProcessor processor) {
        processors.put(channel, processor);
    }

    /**
     * Null or empty tokens are logged and ignored, so any earlier token for the channel stays. If
     * the host throws, the exception is printed but the token stays stored.
     */
    public synchronized void registerToken(String channel, @Nullable String token) {
        if (TextUtils.isEmpty(token)) {
            XlogLogger.logDebug("Push", "registerToken  token  TextUtils.isEmpty(token)");
            return;
        }
        tokens.put(channel, token);
        if (host != null) {
            try {
                XlogLogger.logDebug("Push", "registerToken  token  processor = " + channel);
                host.onTokenRegistered(channel, token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class InstanceHolder {
        public final static PushManager instance = new PushManager();

        public static PushManager getInstance() {
            return instance;
        }
    }
}
