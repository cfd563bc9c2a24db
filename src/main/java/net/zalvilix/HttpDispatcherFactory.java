/*
 * Creates an OkHttp Dispatcher backed by its own thread pool, with threads named from the given
 * key.
 */
package net.zalvilix;

import androidx.annotation.NonNull;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import threads.ThreadFactories;

/**
 * Http Dispatcher factory
 */
public class HttpDispatcherFactory {
    public static Dispatcher createDispatcher(@NonNull String key) {
        // No core threads, no thread limit and a SynchronousQueue: each task runs on an idle or
        // new thread, and idle threads exit after 60 seconds.
        ThreadPoolExecutor tp = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), ThreadFactories.threadFactory("OkHttp-" + key, false));
        return new Dispatcher(tp);
    }
}
