package cn.galbelor.zuiyouLite.common.network.alnomex.cache

import apiconfig.ApiEnvironment
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Resolves the API host through DoH ahead of its first request, so DohIPCache already holds its
 * addresses when a request needs them.
 */
object DohPerformanceCache {

    fun loadCache() {
        val host = ApiEnvironment.getEndpoint().toHttpUrlOrNull()?.host ?: return
        DohIPCache.timestamps.putIfAbsent(host, AtomicLong(0))
        DohIPCache.updatingFlags.putIfAbsent(host, AtomicBoolean(false))
        DohIPCache.getAddressByCache(host, DohIPCache.ttlMs)
    }
}
