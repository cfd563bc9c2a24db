/*
 * Decorates a Retrofit Call so that the app callback also hears about outcomes, on an executor,
 * alongside the normal result. enqueue and execute leave the real work to the wrapped call and
 * then post through postSuccess or postFailure. The other Call methods forward to the wrapped
 * call, and clone wraps a clone of it.
 */
package net.ixlerel;

import java.io.IOException;
import java.util.concurrent.Executor;

import analytics.log.XlogLogger;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RxCallWrapper<T> implements Call<T> {
    public final Call<T> delegate;
    public final Executor callbackExecutor;
    public final app.net.apiconfig.Callback callback;

    public RxCallWrapper(Call<T> delegate, Executor callbackExecutor, app.net.apiconfig.Callback callback) {
        this.delegate = delegate;
        this.callbackExecutor = callbackExecutor;
        this.callback = callback;
    }

    @Override
    public void enqueue(final Callback<T> responseCallback) {
        delegate.enqueue(
                new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        // The caller's callback runs first, on whatever thread the delegate calls
                        // back on; only after it returns is the app callback queued.
                        if (responseCallback != null) responseCallback.onResponse(call, response);
                        // Success is posted only when response.isSuccessful() is false. Otherwise only
                        // responseCallback sees the response.
                        if (!response.isSuccessful()) {
                            postSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        if (responseCallback != null)
                            responseCallback.onFailure(call, throwable);
                        // Every failure is posted, even when the caller passed no callback of its
                        // own.
                        postFailure(throwable);
                    }
                }
        );
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    public final void postSuccess(final Response response) {
        // Nothing is posted without an app callback; when there is one, callbackExecutor must not
        // be null. The app callback receives the OkHttp response behind the Retrofit one.
        if (callback != null)
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response.raw());
                }
            });
    }

    public final void postFailure(final Throwable throwable) {
        if (callback != null)
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // request() is read when the task runs, not when the failure is posted.
                    callback.onFailure(request(), throwable);
                }
            });
    }

    @Override
    public Response<T> execute() throws IOException {
        Response<T> response;
        Throwable throwable;
        try {
            response = delegate.execute();
            // There is no caller callback here: the response goes back to the caller, and the post
            // runs on the executor.
            if (!response.isSuccessful())
                postSuccess(response);
            return response;
        } catch (Throwable e) {
            throwable = e;
            // For a NullPointerException the request URL and the message are logged before the
            // failure is posted.
            if (delegate != null && throwable instanceof NullPointerException){
                XlogLogger.logDebug("RxJavaCallWrapper","execute url is:"+delegate.request().url());
                XlogLogger.logDebug("RxJavaCallWrapper","execute Throwable:"+e.getMessage());
            }
            postFailure(throwable);
            // Java's precise rethrow allows the caught Throwable to be rethrown, because the try
            // block can throw only IOException or unchecked exceptions.
            throw e;
        }
    }


    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }


    @Override
    public Call<T> clone() {
        // A Retrofit Call runs only once, so the clone gets a fresh clone of the delegate and
        // shares the same executor and callback.
        return new RxCallWrapper<T>(delegate.clone(), callbackExecutor, callback);
    }

}
