/*
 * Answers the "checkJsApi" bridge call by telling a page which handler names the app supports. The
 * page sends a JSON array of names. bridgeHandler replies with a JSON object that maps each name
 * to 1 if SUPPORT holds it and to 0 if not, or with {"ret":-1} when the input cannot be handled.
 */
package cn.melsania.jsbridge.data;

import java.util.ArrayList;
import java.util.List;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSSupport {
    public static final String HANDLER = "checkJsApi";
    public static JsHandler bridgeHandler;

    /**
     * Filled once by the static block below; contains scans it linearly, which is fine at this
     * size.
     */
    private static List<String> SUPPORT = new ArrayList<>();
    static {
        SUPPORT.add("checkJsApi");
        SUPPORT.add("viewAssess");
        SUPPORT.add("closeWindow");
        SUPPORT.add("createUGC");
        SUPPORT.add("networkTestInfo");
        SUPPORT.add("getDeviceInfo");
        SUPPORT.add("login");
        SUPPORT.add("openMarket");
        SUPPORT.add("browseImages");
        SUPPORT.add("initMenuConfig");
        SUPPORT.add("openWindow");
        SUPPORT.add("viewUGC");
        SUPPORT.add("viewPost");
        SUPPORT.add("viewProfile");
        SUPPORT.add("viewReview");
        SUPPORT.add("share_empty");
        SUPPORT.add("toast");
        SUPPORT.add("viewTopic");
        SUPPORT.add("uploadFile");
    }

    static {
        // Static initializers run in textual order, so SUPPORT is already filled when this handler
        // is created.
        bridgeHandler = new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    JSONArray array = new JSONArray(data);
                    JSONObject json = new JSONObject();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String key = array.getString(i);
                        // For ["toast","foo"] the reply is {"toast":1,"foo":0}; a name that
                        // repeats simply overwrites its own key.
                        json.put(key, SUPPORT.contains(key) ? 1 : 0);
                    }
                    callback.respond(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.respond("{\"ret\":-1}");
                }
            }
        };
    }
}
