/*
 * Plugs into Retrofit as a call adapter factory. RxJava's own factory decides whether it can adapt
 * a return type. If it can, the adapter it returns is wrapped in an RxCallAdapter that carries the
 * app callback and a callback executor.
 */
package net.ixlerel;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Scheduler;

public class RxCallAdapterFactory extends CallAdapter.Factory {

    public final RxJavaCallAdapterFactory delegate;

    public final app.net.apiconfig.Callback callback;

    public RxCallAdapterFactory(Scheduler executor, app.net.apiconfig.Callback callback) {
        // A null scheduler builds the plain RxJava factory. Otherwise the factory is built with
        // that scheduler, and the RxJava adapter subscribes calls on it by default.
        if (null == executor)
            delegate = RxJavaCallAdapterFactory.create();
        else
            delegate = RxJavaCallAdapterFactory.createWithScheduler(executor);
        this.callback = callback;
    }

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // Posting to the main looper's Handler runs the task later on the main thread, never
            // inline in the caller.
            handler.post(runnable);
        }
    }

    public static RxCallAdapterFactory create(Scheduler executor, app.net.apiconfig.Callback callback) {
        return new RxCallAdapterFactory(executor, callback);
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter callAdapter = delegate.get(type, annotations, retrofit);
        if (callAdapter == null) {
            // Returning null tells Retrofit that this factory cannot adapt the type, so Retrofit
            // moves on to the next registered factory.
            return null;
        }
        // The callback executor comes from the Retrofit given, not from the executor given to the
        // constructor.
        // Off Android's platform Retrofit has none: the main thread then, as Android's default.
        final Executor executor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor()
                : new MainThreadExecutor();
        return new RxCallAdapter(callAdapter, executor, callback);
    }
}
