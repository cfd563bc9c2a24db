/*
 * Resolves the two image hosts through resolveViaDoh when DohStrategyConfig.isImageEnable is set,
 * taking the TTL from imageTtlMillis.
 */
package alnomex

import abtest.DohStrategyConfig
import cn.galbelor.zuiyouLite.common.network.alnomex.dns.BaseAlnoMex
import java.net.InetAddress
import java.net.UnknownHostException

class ImageAlnoMex : BaseAlnoMex() {
    override fun getWhiteHosts(): List<String> {
        return listOf("akimg.videoapp.example", "zlimg01.videoapp.example")
    }

    override fun getCacheTtl(): Int {
        return DohStrategyConfig.imageTtlMillis
    }

    /**
     * A disabled flag or a null or empty DoH result falls through to the base lookup, with no
     * cache layer in between.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val allow = DohStrategyConfig.isImageEnable

        if (allow) {
            val list = resolveViaDoh(hostname)
            if (list != null && list.isNotEmpty()) return list
        }
        return super.lookup(hostname)
    }
}
