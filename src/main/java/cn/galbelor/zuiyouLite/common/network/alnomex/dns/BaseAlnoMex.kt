/*
 * Serves as an OkHttp Dns base whose lookup uses the system resolver, plus two helpers limited to
 * a host whitelist that the subclass supplies. resolveViaCache turns server-delivered IP strings
 * from ConfigDataManager into addresses, and resolveViaDoh queries DohIPCache with the subclass
 * TTL. Both return null for unlisted hosts, empty results or failures. Reading the whitelist first
 * seeds DohIPCache's per-host state.
 */
package cn.galbelor.zuiyouLite.common.network.alnomex.dns

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.common.network.alnomex.cache.DohIPCache
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import analytics.log.XlogLogger
import okhttp3.Dns

abstract class BaseAlnoMex : Dns {

    /**
     * Evaluated once from the runtime class, so log tags name the concrete subclass rather than
     * the base class.
     */
    private val tagLazy = lazy {
        javaClass.simpleName
    }

    val tag by tagLazy

    private val apiWhiteHostLazy = lazy {

        // The default lazy is synchronized, so getWhiteHosts runs once and the seeding happens
        // only on the first whitelist read; a duplicate host just overwrites its own entries.
        getWhiteHosts().also {
            //初始化保证数据可用
            for (host in it) {
                DohIPCache.timestamps[host] = AtomicLong(0)
                DohIPCache.updatingFlags[host] = AtomicBoolean(false)
            }
        }
    }

    /**
     * 白名单域名
     */
    abstract fun getWhiteHosts(): List<String>

    /**
     * 白名单域名（首次访问时初始化缓存状态）
     */
    val apiWhiteHost by apiWhiteHostLazy

    abstract fun getCacheTtl(): Int

    /**
     * Neither resolve helper is used here.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(hostname)
    }

    open fun resolveViaCache(hostname: String): List<InetAddress>? {
        //查询服务端下发的缓存
        if (apiWhiteHost.contains(hostname)) {
            try {

                ConfigDataManager.getInstance().getHostIps(hostname)?.also { ips ->
                    ips.map {

                        XlogLogger.logDebug(tag, "$hostname cache from server get InetAddress : $it")

                        InetAddress.getByName(it)
                    }.also {
                        // A server list that is empty but not null skips this return and the null
                        // log, and falls through to return null; any exception, such as a string
                        // getByName rejects, also yields null.
                        if (it.isNotEmpty()) {
                            //返回缓存数据
                            return it.toList()
                        }
                    }
                } ?: XlogLogger.logDebug(tag, "$hostname cache is null ")

            } catch (e: Throwable) {
            }
        }
        return null
    }

    fun resolveViaDoh(hostname: String): List<InetAddress>? {
        //通过doh缓存解析
        if (apiWhiteHost.contains(hostname)) {
            try {
                DohIPCache.getAddressByCache(
                    hostname,
                    getCacheTtl()
                )?.also { ips ->
                    if (ips.isNotEmpty()) {
                        XlogLogger.logDebug(tag, "$hostname doh get InetAddress ok  ")
                        return ips.toList()
                    }
                }

            } catch (e: Throwable) {
                XlogLogger.logDebug(tag, "$hostname doh get InetAddress failed : ${e.message}")
            }
        }
        return null
    }
}
