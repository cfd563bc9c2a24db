package com.solvevio.advertisement.admob.feed.impl

import admob.NativeAdListener
import java.util.concurrent.ConcurrentHashMap

/**
 * The listeners of the ads on screen, keyed by the ad's hashCode, told of the SDK's clicks and
 * impressions.
 */
object AdMobStatusListenerPool {
    private val listeners = ConcurrentHashMap<Int, NativeAdListener>()

    fun addAdStatusListener(key: Int, listener: NativeAdListener) {
        listeners[key] = listener
    }

    fun removeAdStatusListener(key: Int) {
        listeners.remove(key)
    }

    fun getAdStatusListener(key: Int): NativeAdListener? = listeners[key]
}
