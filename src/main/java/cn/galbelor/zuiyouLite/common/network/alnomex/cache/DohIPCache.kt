/*
 * Keeps per-host IPv4 address lists resolved over DNS-over-HTTPS and serves them while fresh,
 * refreshing stale ones on an RxJava io thread. getAddressByCache acts only on hosts that already
 * have entries in timestamps and updatingFlags. It returns a cached list or null; on the refresh
 * path it marks the host as updating, restamps it and starts a lookup whose result lands in
 * ipCache for later calls. resetAll clears addresses and re-triggers every host; the two reset
 * hooks call it except on their first invocation.
 */
package cn.galbelor.zuiyouLite.common.network.alnomex.cache

import analytics.log.XlogLogger
import rx.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import apiconfig.ApiEnvironment
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import rx.Observable

object DohIPCache {


    // 线程安全的 host -> InetAddress 列表
    @Volatile var ipCache = ConcurrentHashMap<String, List<InetAddress>>()
    // host -> 上次更新时间戳


    @Volatile var timestamps =ConcurrentHashMap<String, AtomicLong>()
    /**
     * Per-host guard so at most one background lookup per host runs; set before the lookup starts
     * and cleared when its retry loop ends, whether or not it succeeded.
     */
    @Volatile var updatingFlags =  ConcurrentHashMap<String, AtomicBoolean>()
    const val DOH_URL = "https://dns.google/dns-query"

    /**
     * The DoH server asked: the "selsavik.doh.url" setting, else the API endpoint's /dns-query
     * (the stub server on this machine).
     */
    val dohUrl: String = System.getProperty("selsavik.doh.url") ?: (ApiEnvironment.getEndpoint() + "/dns-query")

    // DOH 解析相关
    private  val dohClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

    /**
     * includeIPv6(false) limits the queries to IPv4 addresses.
     */
    private val dnsResolver: DnsOverHttps = DnsOverHttps.Builder().client(dohClient).url(dohUrl.toHttpUrl())
            // The DoH server is reached at the address of its own host (this machine for the
            // stub), not through another resolver.
            .bootstrapDnsHosts(InetAddress.getByName(dohUrl.toHttpUrl().host))
            .includeIPv6(false).build()

    // 全局（重置）TTL（毫秒）
    var ttlMs: Int = (10 * 60 * 1000)

    /**
     * 获取 host 的缓存解析结果
     * @param ttlTime TTL (毫秒)，超过则异步重新解析
     */
    fun getAddressByCache(host: String,ttlTime:Int): List<InetAddress>? {

        // A host with no timestamp entry is never resolved here and always yields null.
        val cacheTimestamp = timestamps[host]?.get()
        if (cacheTimestamp != null) {

            synchronized(this) {
                // The freshness check and read hold the object's lock, which the lookup also takes
                // when writing ipCache, so a reader sees either the old or the new list.
                if (System.currentTimeMillis() - cacheTimestamp <= ttlTime) {
                    val list = ipCache[host]
                    if (list != null) {
                        XlogLogger.logDebug(
                            "DohIPCache",
                            "$host doh get InetAddress ok hit cache "
                        )

                        // A copy is returned, so callers cannot change the cached list.
                        return list.toMutableList()
                    }
                }
            }

            // Stale or missing data within two minutes of the last stamp gives null without a new
            // lookup; e.g. with ttlTime 60000 and an age of 90000 ms the list is not fresh, but
            // 90000 < 120000, so null, while an age of 150000 starts a refresh.
            if ( System.currentTimeMillis() - cacheTimestamp  < 2*60*1000 ){
                //2min 更新间隔
                XlogLogger.logDebug(
                    "DohIPCache",
                    "$host doh get InetAddress in 2min null "
                )
                return null
            }
            // Requires an updatingFlags entry for every host in timestamps, or the !! throws.
            if(updatingFlags[host]!!.get()) {
                XlogLogger.logDebug(
                    "DohIPCache",
                    "$host doh get InetAddress is updating null "
                )
                return null
            }
            updatingFlags[host]!!.set(true)
            // Restamping now makes calls in the next two minutes skip new lookups, and a
            // still-cached list counts as fresh again for ttlTime.
            timestamps[host]!!.set(System.currentTimeMillis())

            Observable.just(true).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).doOnNext {
                    // Up to three attempts: the first non-empty result ends the loop, an empty
                    // result or exception moves on, and if all fail the old list stays.
                    for (index in 0 until 3){
                        try {
                            XlogLogger.logDebug(
                                "DohIPCache",
                                "$host doh get InetAddress start to get "
                            )

                           val addresses = dnsResolver.lookup(host)
                            if (!addresses.isNullOrEmpty()){
                                var resultStr = ""
                                for (address in addresses) {
                                    resultStr += "${address.hostAddress}   "
                                }
                                synchronized(this) {
                                    ipCache[host] = addresses
                                }
                                XlogLogger.logDebug(
                                    "DohIPCache",
                                    "$host doh get InetAddress ok : $resultStr"
                                )
                                break
                            }


                        } catch (e: Throwable) {
                            XlogLogger.logDebug(
                                "DohIPCache",
                                "$host doh get InetAddress get failed ${e.cause?.message}"
                            )
                        }
                    }

                    updatingFlags[host]?.set(false)

                }.subscribe({}, {  })

        }

        return null

    }


    // 全局重置上一次时间，避免过多操作
    private var lastResetTime = 0L
    // 重置所有缓存并立即重新解析
    fun resetAll() {
        // 重置
        XlogLogger.logDebug("DohIPCache","resetAllAddress")

        synchronized(this) {
            ipCache.clear()
        }
        for (entry in timestamps) {
            val key = entry.key
            // A zero timestamp makes the age exceed any TTL and two minutes, so the next call
            // starts a refresh unless one is already running.
            entry.value.set(0)
           getAddressByCache(key,ttlMs)
        }
    }

    var firstForeground = true;
    var firstNetChange = true;

    fun resetOnForeground(){
        XlogLogger.logDebug("DohIPCache","resetByIntoForeground")
        if(firstForeground == false){
            resetAll()
        }
        firstForeground = false
    }
    fun resetOnNetChange(){
        XlogLogger.logDebug("DohIPCache","resetByNetChange")
        if (firstNetChange == false) {
            val current = System.currentTimeMillis()
            if (current - lastResetTime < 5000) return
            lastResetTime = current
            resetAll()
        }
        firstNetChange = false
    }


}
