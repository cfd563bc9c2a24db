/*
 * Resolves hostnames for the API client by layering sources over BaseAlnoMex: resolveViaDoh when
 * DohStrategyConfig.isApiEnable is on, then a cache lookup that prefers the base cache and falls
 * back to LocalDnsCache, and finally the base lookup. The cache TTL comes from
 * DohStrategyConfig.apiTtlMillis.
 */
package alnomex

import abtest.DohStrategyConfig
import analytics.log.XlogLogger
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.common.network.alnomex.dns.BaseAlnoMex
import dnscache.LocalDnsCache
import java.net.InetAddress
import java.net.UnknownHostException

class ApiAlnoMex : BaseAlnoMex() {
    private val primaryHost: String = "api.videoapp.example"
    private val fallbackHost: String = "ydapi.videoapp.example"

    override fun resolveViaCache(hostname: String): List<InetAddress>? {
        val ips = super.resolveViaCache(hostname)

        if (ips != null && ips.isNotEmpty()) {
            XlogLogger.logDebug(tag, "hit config cache ips")
            return ips
        }

        // With an empty config the local store is skipped and null is returned, so lookup goes on
        // to the base resolver.
        if (ConfigDataManager.getInstance().isEmptyConfig) {
            XlogLogger.logDebug(tag, "hit config no data ips")
            return null
        }

        val addresses = LocalDnsCache.getAddresses(hostname)

        if (addresses != null) {
            XlogLogger.logDebug(tag, "hit local sp cache ips")
        }

        return addresses
    }

    override fun getWhiteHosts(): List<String> {
        return listOf(primaryHost, fallbackHost)
    }

    override fun getCacheTtl(): Int {
        return DohStrategyConfig.apiTtlMillis
    }

    /**
     * A null or empty list from any layer moves on to the next one; when the flag is off, DoH is
     * never tried, so the order is cache and then base.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        if (!DohStrategyConfig.isApiEnable) {
            val cacheIps = resolveViaCache(hostname)
            if (cacheIps != null && cacheIps.isNotEmpty()) {
                return cacheIps
            }
        } else {
            val list = resolveViaDoh(hostname)
            if (list != null && list.isNotEmpty()) {
                XlogLogger.logDebug(tag, "hit doh ips")
                return list
            }
            val cacheIps = resolveViaCache(hostname)
            if (cacheIps != null && cacheIps.isNotEmpty()) {
                return cacheIps
            }
        }
        return super.lookup(hostname)
    }
}
