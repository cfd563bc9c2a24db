package app.live.core.net.http;

/**
 * The outcome of one live API request: its data, or the error it failed with.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    default void onFailure(Throwable error) {
    }
}
