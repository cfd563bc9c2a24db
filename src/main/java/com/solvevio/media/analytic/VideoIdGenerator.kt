/*
 * Builds video ids from the device id, the wall clock and a process-wide counter; the first call
 * yields "<id>_<millis>_1".
 */
package com.solvevio.media.analytic

import appcontext.AppContextHolder
import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import java.util.concurrent.atomic.AtomicLong

object VideoIdGenerator {
    private val counter = AtomicLong()

    /**
     * Read once on first use. If the lookup throws, the elapsed-realtime string at that moment is
     * used instead and kept for the life of the process.
     */
    @get:JvmName("lazyAndroidId") private val androidId by lazy { fetchAndroidId(AppContextHolder.get()) }

    private fun fetchAndroidId(context: Context): String {
        return try {
            Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            SystemClock.elapsedRealtime().toString()
        }
    }

    fun getAndroidId(): String {
        return androidId
    }

    fun generateVideoId(): String {
        // The counter is atomic, so two ids created in the same millisecond, even from different
        // threads, still differ.
        return getAndroidId() + "_" + System.currentTimeMillis() + "_" + counter.incrementAndGet()
    }
}
