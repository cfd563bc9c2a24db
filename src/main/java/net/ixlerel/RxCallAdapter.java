package net.ixlerel;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import app.misc2.b_2;
import app.misc2.c_2;

/**
 * Each call is wrapped in RxCallWrapper before the delegate adapts it, so the delegate only ever
 * sees the wrapper.
 */
public class RxCallAdapter<R> implements c_2<R, Object> {

    public final c_2<?, ?> delegate;

    public final Executor callbackExecutor;

    public final app.net.apiconfig.Callback callback;

    public RxCallAdapter(
            c_2<?, ?> delegate,
            Executor executor,
            app.net.apiconfig.Callback callback
    ) {
        this.delegate = delegate;
        this.callbackExecutor = executor;
        this.callback = callback;
    }


    @Override
    public Type a() {
        return delegate.a();
    }

    @Override
    public Object b(b_2<R> call) {
        RxCallWrapper wrappedCall = new RxCallWrapper<R>(call, callbackExecutor, callback);
        return delegate.b(wrappedCall);
    }
}
