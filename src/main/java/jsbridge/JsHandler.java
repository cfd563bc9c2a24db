package jsbridge;

/**
 * Answers one named call from a web page: data is the page's argument as text, and the answer goes
 * back through the callback.
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
