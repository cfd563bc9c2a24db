/*
 * Finds implementations of an interface through java.util.ServiceLoader and keeps one loader per
 * interface class in a static map, so later lookups reuse it. getService and load return the first
 * implementation in iteration order, and getServices collects all of them. getContext hands out
 * the Context held by AppContextHolder.
 */
package service;

import appcontext.AppContextHolder;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.melsania.framework.exception.ServiceNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SPI 的服务定位器
 * 使用 SPI 规范获取服务接口的具体实现
 */
public class ServiceLocator {

    /**
     * Keyed by the interface class, filled lazily by loaderFor and never cleared.
     */
    public static final ConcurrentHashMap<Class, ServiceLoader<?>> loaders = new ConcurrentHashMap<>();

    @NonNull
    public synchronized static <T> T getService(Class<T> service) throws ServiceNotFoundException {

        Iterator<T> iterator = getServices(service).iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }

        throw new ServiceNotFoundException();
    }

    @NonNull
    public static <T> T load(Class<T> service) throws ServiceNotFoundException {
        return getService(service);
    }

    /**
     * The check and the insert run under one lock, so two threads asking for the same class get
     * the same loader and its cached providers.
     */
    public synchronized static <T> ServiceLoader<T> loaderFor(Class<T> service) {
        synchronized (loaders) {
            if (!loaders.containsKey(service)) {
                ServiceLoader<T> loader = ServiceLoader.load(service);
                loaders.put(service, loader);
                return loader;
            } else {
                return (ServiceLoader<T>) loaders.get(service);
            }
        }
    }

    public synchronized static <T> ArrayList<T> getServices(Class<T> service) {
        ArrayList<T> list = new ArrayList<>();

        Iterator<T> iterator = loaderFor(service).iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }

        return list;
    }

    public static Context getContext() {
        return AppContextHolder.get();
    }
}
