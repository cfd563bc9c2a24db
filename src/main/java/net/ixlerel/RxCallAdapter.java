/*
 * Wraps each Retrofit call in an RxCallWrapper before handing it to the delegate adapter. The
 * delegate's reactive type then runs the wrapped call, and its outcomes also reach the app
 * callback on the given executor.
 */
package net.ixlerel;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxCallAdapter<R> implements CallAdapter<R, Object> {

    public final CallAdapter<?, ?> delegate;

    public final Executor callbackExecutor;

    public final app.net.apiconfig.Callback callback;

    public RxCallAdapter(
            CallAdapter<?, ?> delegate,
            Executor executor,
            app.net.apiconfig.Callback callback
    ) {
        this.delegate = delegate;
        this.callbackExecutor = executor;
        this.callback = callback;
    }


    @Override
    public Type responseType() {
        return delegate.responseType();
    }

    @Override
    public Object adapt(Call<R> call) {
        RxCallWrapper wrappedCall = new RxCallWrapper<R>(call, callbackExecutor, callback);
        // The delegate is held with wildcard types, so it is cast to accept a Call<R>, and the
        // wrapper is passed through that cast.
        return ((CallAdapter<R, ?>) delegate).adapt(wrappedCall);
    }
}
