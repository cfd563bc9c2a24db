/*
 * Builds an OkHttp dispatcher that runs media requests on their own named thread pool.
 */
package com.google.android.exoplayer2.ext.okhttp;

import androidx.annotation.NonNull;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import threads.ThreadFactories;

public class MediaDispatcherFactory {

    /**
     * 创建调取线程池  create dispatcher thread pool
     * <p>
     * 创建Media视频网络请求的调取线程
     *
     * @param suffix 线程名称的后缀，桥接点位可根据场景区分
     * @return dispatcher for media network requests
     */
    public static Dispatcher factory(@NonNull String suffix) {
        // No core threads, a practically unlimited maximum and a SynchronousQueue: each call goes
        // straight to an idle thread or a new one, and threads idle for 60 seconds exit.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                ThreadFactories.threadFactory("Media-" + suffix, false));
        return new Dispatcher(threadPool);
    }
}
