package reactive;

import rx.Subscriber;

/**
 * A subscriber that ignores completion and errors unless it overrides them.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
