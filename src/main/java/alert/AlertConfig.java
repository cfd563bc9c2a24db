/*
 * Pulls title and body from the "alert" object of a JSON payload. Both stay null when json or the
 * alert object is missing, and optString yields "" for missing keys.
 */
package alert;

import org.json.JSONObject;

public class AlertConfig {
    public String title;
    public String body;

    public AlertConfig(JSONObject json) {
        if (json == null) return;

        JSONObject alert = json.optJSONObject("alert");
        if (alert != null) {
            body = alert.optString("body");
            title = alert.optString("title");
        }
    }
}
