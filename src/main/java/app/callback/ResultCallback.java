/*
 * Callback reporting success without a value, or failure with a cause.
 */
package app.callback;

public interface ResultCallback {

    void onSuccess();

    void onError(Throwable cause);
}
