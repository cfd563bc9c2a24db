/*
 * Mutable record of one stat event. StatLogger fills it, RouteIdResolver enriches it, and it has a
 * short JSON form used for logging.
 */
package analytics2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEvent {
    public String logId;
    public String action;
    public String otype;
    public String src;
    /**
     * -1 marks no id; StatLogger writes id when it is 0 or more, but writes oid only when it is
     * above 0.
     */
    public long id = -1;
    public long oid;
    public Map<String, Object> data;

    /**
     * Leaves out logId, id and oid. On a JSONException it returns an error string instead of
     * throwing.
     */
    public String toJsonString(){
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("otype", otype);
            json.put("src", src);
            json.put("data", data);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "ERROR!!JSONException"+e.getMessage();
        }
    }
}
