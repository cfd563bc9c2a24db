/*
 * Parses a route response holding the push server's address and heartbeat interval; a null parse
 * result is treated as an empty object, which gives the defaults.
 */
package push;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class Route {

    public long heartbeat;
    public int port;
    public String ip;

    public Route(String response) throws NumberFormatException {
        final JSONObject object = app.json.JsonHelper.parseJsonObject(response);
        JSONObject routeObj = object != null ? object : new JSONObject();

        String heartStr = routeObj.optString("heart");
        // heart is given in seconds and defaults to 180, so a missing value yields 180000 ms; a
        // non-numeric value throws NumberFormatException.
        int heartSeconds = TextUtils.isEmpty(heartStr) ? 180 : Integer.parseInt(heartStr);
        heartbeat = TimeUnit.SECONDS.toMillis(heartSeconds);

        ip = routeObj.optString("ip");

        String portStr = routeObj.optString("port");
        // optString reads the port whether it was sent as text or as a number; when it is absent
        // or empty, optInt falls back to -1.
        if (!TextUtils.isEmpty(portStr)) {
            port = Integer.parseInt(portStr);
        } else {
            port = routeObj.optInt("port", -1);
        }
    }

    @Override
    public String toString() {
        return "Route{" +
                "heartbeat=" + heartbeat +
                ", ip=" + ip +
                ", port=" + port +
                '}';
    }
}
