package app.live.core.net;

import rx.Subscriber;

/**
 * A subscriber for one live API reply. The reply goes to onResult, which hands it to onSuccess;
 * an error goes to onError, which hands it to onFailure. Override the pair that suits.
 */
public abstract class ResultCallback<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    public void onResult(T result) {
        onSuccess(result);
    }

    public void onSuccess(T data) {
    }

    public void onFailure(Throwable error) {
    }
}
