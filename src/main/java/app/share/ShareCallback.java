package app.share;

/**
 * Told what happens to a share sheet: shown, a share sent, done, or closed. Every callback is
 * optional.
 */
public interface ShareCallback {
    default void onShare() {
    }

    default void onShared() {
    }

    default void onComplete() {
    }

    default void onHide() {
    }
}
