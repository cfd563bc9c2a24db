/*
 * Lets the push manager get a Context and the background state, and receive registered tokens and
 * dispatched messages.
 */
package app.push2;

import android.content.Context;

import cn.melsania.push.PushMessage;

public interface PushHost {
    Context getContext();

    void onTokenRegistered(String channel, String token);

    int getBackgroundState();

    void onMessage(int action, String channel, PushMessage message);
}
