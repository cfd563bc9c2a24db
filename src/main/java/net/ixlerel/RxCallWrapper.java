package net.ixlerel;

import java.io.IOException;
import java.util.concurrent.Executor;

import analytics.log.XlogLogger;

import okhttp3.z_2;

import app.misc2.b0_2;
import app.misc2.b_2;
import app.misc2.d_2;

/**
 * Forwards every operation to delegate and also posts results to callback on callbackExecutor. A
 * null callback turns posting off.
 */
public class RxCallWrapper<T> implements b_2<T> {
    public final b_2<T> delegate;
    public final Executor callbackExecutor;
    public final app.net.apiconfig.Callback callback;

    public RxCallWrapper(b_2<T> delegate, Executor callbackExecutor, app.net.apiconfig.Callback callback) {
        this.delegate = delegate;
        this.callbackExecutor = callbackExecutor;
        this.callback = callback;
    }

    @Override
    public void Q(final d_2<T> responseCallback) {
        delegate.Q(
                new d_2<T>() {
                    @Override
                    public void a(b_2<T> call, b0_2<T> response) {
                        // The caller's callback runs before anything is queued to
                        // callbackExecutor.
                        if (responseCallback != null) responseCallback.a(call, response);
                        // Success is posted only when response.f() is false. Otherwise only
                        // responseCallback sees the response.
                        if (!response.f()) {
                            postSuccess(response);
                        }
                    }

                    @Override
                    public void b(b_2<T> call, Throwable throwable) {
                        if (responseCallback != null)
                            responseCallback.b(call, throwable);
                        // Failures are always posted, even when responseCallback is null.
                        postFailure(throwable);
                    }
                }
        );
    }

    @Override
    public z_2 b() {
        return delegate.b();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    public final void postSuccess(final b0_2 response) {
        if (callback != null)
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response.h());
                }
            });
    }

    public final void postFailure(final Throwable throwable) {
        if (callback != null)
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // b() is read when the task runs, not when the failure is posted.
                    callback.onFailure(b(), throwable);
                }
            });
    }

    @Override
    public b0_2<T> execute() throws IOException {
        b0_2<T> response;
        Throwable throwable;
        try {
            response = delegate.execute();
            if (!response.f())
                postSuccess(response);
            return response;
        } catch (Throwable e) {
            throwable = e;
            if (delegate != null && throwable instanceof NullPointerException){
                XlogLogger.logDebug("RxJavaCallWrapper","execute url is:"+delegate.b().k());
                XlogLogger.logDebug("RxJavaCallWrapper","execute Throwable:"+e.getMessage());
            }
            // Posting happens before the rethrow, and the same exception is rethrown, so
            // synchronous callers still see it.
            postFailure(throwable);
            throw e;
        }
    }


    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }


    @Override
    public b_2<T> clone() {
        // The clone shares callbackExecutor and callback but wraps a fresh clone of delegate.
        return new RxCallWrapper<T>(delegate.clone(), callbackExecutor, callback);
    }

}
