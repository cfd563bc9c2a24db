package net.ixlerel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import app.misc2.c0_2;
import app.misc2.c_2;

import rt.e_2;

import rx.Scheduler;

/**
 * Wraps each adapter the delegate factory returns, so that results also reach callback.
 */
public class RxCallAdapterFactory extends c_2.a_2 {

    public final e_2 delegate;

    public final app.net.apiconfig.Callback callback;

    public RxCallAdapterFactory(Scheduler executor, app.net.apiconfig.Callback callback) {
        // A null executor is allowed; it only decides which delegate factory gets built.
        if (null == executor)
            delegate = e_2.d();
        else
            delegate = e_2.e(executor);
        this.callback = callback;
    }

    public static RxCallAdapterFactory create(Scheduler executor, app.net.apiconfig.Callback callback) {
        return new RxCallAdapterFactory(executor, callback);
    }

    @Override
    public c_2<?, ?> a(Type type, Annotation[] annotations, c0_2 retrofit) {
        final c_2 callAdapter = delegate.a(type, annotations, retrofit);
        if (callAdapter == null) {
            return null;
        }
        // The callback executor comes from the c0_2 passed in, not from the executor given to the
        // constructor.
        final Executor executor = retrofit.b();
        return new RxCallAdapter(callAdapter, executor, callback);
    }
}
