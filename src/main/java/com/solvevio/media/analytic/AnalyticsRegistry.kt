/*
 * Holds the AnalyticsSession objects keyed by URL string, plus the service obtained once from
 * ServiceLocator when the object is first used. Reads and writes of the map synchronize on the map
 * itself. replaceSession closes every open session before registering the new one. When it
 * releases the lock, the map holds only the given Uri's session, or nothing for a null Uri.
 */
package com.solvevio.media.analytic

import android.net.Uri
import cn.melsania.framework.exception.ServiceNotFoundException
import network.ImageBadgeInfo
import service.ServiceLocator

object AnalyticsRegistry {

    val handlers = HashMap<String, AnalyticsSession>()

    private var service: ImageBadgeInfo? = null

    fun findByTag(tag: String): AnalyticsSession? {
        synchronized(handlers) {
            return handlers[tag]
        }
    }

    init {
        try {
            // A lookup failure is only logged. The service then stays null, and listeners get no
            // delegate.
            service = ServiceLocator.getService(ImageBadgeInfo::class.java)
        } catch (e: ServiceNotFoundException) {
            e.printStackTrace()
        }
    }

    fun getService(): ImageBadgeInfo? {
        return service
    }

    /**
     * Returns -1 for a null Uri and 0 when no name yields a parseable value. Names are tried in
     * order: for a=x&b=5 with names a, b, the failed parse of x is logged and 5 is returned.
     */
    fun getLongQueryParam(uri: Uri?, vararg names: String): Long {
        if (uri == null) {
            return -1
        }

        for (name in names) {
            val param = uri.getQueryParameter(name)
            if (param != null) {
                try {
                    return param.toLong()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        }

        return 0
    }

    fun clearAll() {
        synchronized(handlers) {
            if (handlers.isNotEmpty()) {
                handlers.values.forEach {
                    // Each session is closed with the service, which may be null.
                    it.close(service)
                }

                handlers.clear()
            }
        }
    }

    @Synchronized
    fun replaceSession(uri: Uri?) {
        // JVM monitors are reentrant, so clearAll taking the same map lock inside this block does
        // not block.
        synchronized(handlers) {
            clearAll()
            uri?.also {
                handlers[uri.toString()] = AnalyticsSession(uri)
            }
        }
    }
}
