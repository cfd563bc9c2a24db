package bridge;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

/**
 * Answers page calls that name no registered handler: it tells the page the call is not
 * supported.
 */
public class JsDefaultHandler implements JsHandler {
    @Override
    public void handle(String data, JsCallback callback) {
        if (callback != null) {
            callback.onCallBack("{\"ret\":-1,\"errmsg\":\"unsupported\"}");
        }
    }
}
