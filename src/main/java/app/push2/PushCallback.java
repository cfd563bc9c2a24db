/*
 * Contract a push client implements: react to message actions, build the Intent for a message,
 * handle clicks, clear state, report tokens and turn message ids into JSON.
 */
package app.push2;

import android.content.Intent;

import cn.melsania.push.PushMessage;

import java.util.List;

import org.json.JSONObject;

public interface PushCallback {
    void onMessageAction(int action, PushMessage message, int backgroundState);

    Intent createIntent(PushMessage message);

    void onMessageClicked(PushMessage msg, String fromWhere);

    void clearState();

    void reportToken(String token, String channel, boolean clicked, String message);

    JSONObject buildIdsJson(List<Long> ids);
}
