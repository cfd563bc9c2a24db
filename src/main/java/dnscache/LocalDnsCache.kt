package dnscache

import android.content.Context
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.json.config.AppConfigJson
import org.json.JSONArray
import java.net.InetAddress

/**
 * The host IPs the app config hands out, kept in preferences so they answer before the next
 * config arrives (and across restarts).
 */
object LocalDnsCache {
    private const val PREFS = "local_dns_cache"

    private fun prefs() = BaseApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Replaces the kept hosts with the config's; hosts without IPs are dropped.
     */
    fun updateHostAndIps(hostAndIps: List<AppConfigJson.HostAndIps>?) {
        val editor = prefs().edit().clear()
        hostAndIps?.forEach { entry ->
            if (!entry.host.isNullOrEmpty() && !entry.list.isNullOrEmpty()) {
                editor.putString(entry.host, JSONArray(entry.list).toString())
            }
        }
        editor.apply()
    }

    /**
     * The kept addresses of hostname, or null when there are none or one doesn't parse.
     */
    fun getAddresses(hostname: String): List<InetAddress>? {
        val stored = prefs().getString(hostname, null) ?: return null
        return try {
            val array = JSONArray(stored)
            val addresses = (0 until array.length()).map { InetAddress.getByName(array.getString(it)) }
            if (addresses.isEmpty()) null else addresses
        } catch (e: Exception) {
            null
        }
    }
}
