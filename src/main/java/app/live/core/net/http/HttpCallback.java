package app.live.core.net.http;

/**
 * The outcome of one live API request: its data, or the error it failed with.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(Throwable error) {
    }
}
