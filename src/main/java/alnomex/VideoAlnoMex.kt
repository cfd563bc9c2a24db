/*
 * Resolves video hosts by first consulting DecoderSelectHelper's fallback state and
 * VideoHostIpCache, then resolveViaDoh when DohStrategyConfig.isVideoEnable is set, and finally
 * the base lookup; the TTL comes from videoTtlMillis.
 */
package alnomex

import abtest.ApiHostConfig
import abtest.DohStrategyConfig
import app.decoder2.DecoderSelectHelper
import cn.galbelor.zuiyouLite.common.network.alnomex.cache.VideoHostIpCache
import cn.galbelor.zuiyouLite.common.network.alnomex.dns.BaseAlnoMex
import java.net.InetAddress
import java.net.UnknownHostException

class VideoAlnoMex : BaseAlnoMex() {
    override fun getWhiteHosts(): List<String> {
        return listOf("akvideo01.videoapp.example", "akvideo01.cdn.example", "akvideo02.videoapp.example")
    }

    override fun getCacheTtl(): Int {
        return DohStrategyConfig.videoTtlMillis
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        if (ApiHostConfig.isUseYdApiHost()) {
            DecoderSelectHelper.getInstance().setFallbackFlag()
        }

        // Cached addresses are returned only when non-empty, and only then is the retry flag set;
        // any Throwable in this block is swallowed, so resolution continues with DoH and the base
        // lookup.
        if (DecoderSelectHelper.getInstance().shouldFallback()) {
            try {
                DecoderSelectHelper.getInstance().setFallbackFlag()
                val addresses = VideoHostIpCache.getCachedAddresses(hostname)
                if (addresses != null && addresses.isNotEmpty()) {
                    DecoderSelectHelper.getInstance().setRetryFlag()
                    return addresses
                }
            } catch (_: Throwable) {
            }
        }

        val allow = DohStrategyConfig.isVideoEnable

        // A disabled flag or a null or empty DoH result ends in super.lookup.
        if (allow) {
            val list = resolveViaDoh(hostname)
            if (list != null && list.isNotEmpty()) return list
        }
        return super.lookup(hostname)
    }
}
