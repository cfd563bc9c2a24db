/*
 * Schedules network probing of CDN hosts on a background executor. startPreheat moves onto the
 * RxJava io scheduler and calls preheat. preheat stops when offline or when less than
 * checkIntervalMillis has passed since lastPreheatTime. Otherwise it takes hosts from the config's
 * dns list, or from a JSON list stored in common preferences, and submits one DnsResolveTask for
 * all of them. checkCdnUrls and preheatUrl wrap each URL in a CdnProbeTask inside a
 * DelayedProbeTask and submit it to the same ProbeExecutor singleton, which cancelTasks shuts
 * down. lastPreheatTime and preheatEnabled are volatile statics read and written from different
 * threads.
 */
package app.cdn;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.json.config.SmartDnsConfigJson;

import app.cdn2.CdnProbeTask;
import app.cdn2.DelayedProbeTask;
import app.cdn2.DnsResolveTask;
import app.cdn2.ProbeExecutor;

import app.json.JsonHelper;

import app.lifecycle2.AppStateManager;

import rx.schedulers.Schedulers;

import probe.ProbeCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import util.NetworkUtils;

import rx.Observable;

public class CdnPreheater {
    public static String checkCdnUrlsKey = "sp_key_check_cdn_urls";
    public static String preheatCdnUrlsKey = "sp_key_cdn_preheat_urls";
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes, compared in preheat against the time since
     * lastPreheatTime.
     */
    public static long checkIntervalMillis = 5 * 60 * 1000;
    /**
     * Zero means no preheat has run yet, so the first connected call that finds hosts passes the
     * interval check.
     */
    public static volatile long lastPreheatTime = 0;
    /**
     * Read when each CdnProbeTask is built, so a change affects only tasks created afterwards.
     */
    public static volatile boolean preheatEnabled = false;

    /**
     * 为每个url提交探测任务，返回url到任务的映射
     */
    public static Map<String, Future<?>> checkCdnUrls(List<String> urls, ProbeCallback callback) {
        // Returns null without submitting anything while AppStateManager reports ready; a null or
        // empty list also gives null, so callers must check for null before reading the map.
        if (AppStateManager.getInstance().isReady()) {
            return null;
        }
        if (urls != null && urls.size() > 0) {
            Map<String, Future<?>> futures = new HashMap<>();
            Future future;
            // Duplicate URLs are each submitted, but the map keeps only the last future for that
            // URL.
            for (String url : urls) {
                future = preheatUrl(url, callback);
                futures.put(url, future);
            }
            return futures;
        } else {
            return null;
        }
    }

    /**
     * 预热服务器
     */
    public static Future<?> preheatUrl(String url, ProbeCallback callback) {
        CdnProbeTask task = new CdnProbeTask(callback, preheatEnabled);
        DelayedProbeTask delayedProbeTask = new DelayedProbeTask<>(url, task);
        return ProbeExecutor.getInstance().submit(delayedProbeTask);
    }

    public synchronized static void cancelTasks() {
        ProbeExecutor.getInstance().shutdown();
    }

    public synchronized static void startPreheat(SmartDnsConfigJson json) {
        // just(TRUE) emits a single value and subscribing happens on io, so preheat runs off the
        // calling thread and the class lock is held only while subscribing.
        Observable
                .just(Boolean.TRUE)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(enable -> preheat(json, enable), throwable -> onPreheatError(throwable));
    }

    public static void onPreheatError(Throwable throwable) {
    }

    public static void preheat(SmartDnsConfigJson json, Boolean enable) {
        try {
            if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
                return;
            }
            long now = System.currentTimeMillis();
            // 距上次预热不足间隔时间则跳过
            if (now - lastPreheatTime < checkIntervalMillis) {
                return;
            }
            List<String> hosts = null;
            if (json != null) {
                // An empty dns list counts as absent and falls through to the stored list.
                if (json.dns != null && json.dns.size() > 0) {
                    hosts = json.dns;
                }
            }
            if (hosts == null) {
                String hostStr = AppStorage.getCommonPrefs().getString(preheatCdnUrlsKey, "");
                if (!TextUtils.isEmpty(hostStr)) {
                    hosts = JsonHelper.parseList(hostStr, String.class);
                }
            }
            if (hosts == null || hosts.size() <= 0) {
                return;
            }
            // Set only once hosts are found, so offline or host-less runs do not hold off the next
            // attempt.
            lastPreheatTime = now;
            DnsResolveTask dnsResolveTask = new DnsResolveTask(hosts);
            ProbeExecutor.getInstance().submit(dnsResolveTask);
        } catch (Exception e) {
            // Exceptions from reading prefs, parsing or submitting are printed and swallowed here.
            e.printStackTrace();
        }
    }
}
