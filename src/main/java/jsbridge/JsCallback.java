package jsbridge;

/**
 * Carries a native answer back to the web page that made the call.
 */
public interface JsCallback {
    void onCallBack(String data);

    default void invoke(String data) {
        onCallBack(data);
    }

    default void respond(String data) {
        onCallBack(data);
    }
}
