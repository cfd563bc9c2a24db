/*
 * Uploader contract: canSend gates sending, and send reports each JSON event's outcome through a
 * StatCallback.
 */
package analytics2;

import org.json.JSONObject;

public interface StatSender {
    boolean canSend();
    void  send(JSONObject event, StatCallback callback);
}
