/*
 * Takes two memory snapshots as JSONObjects: system-wide figures from ActivityManager and this
 * process's heap figures from Runtime and Debug, all in bytes.
 */
package androidx.app.frodo.insight.plugin

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import org.json.JSONObject

object InsightMemory {

    /**
     * The device's memory: total, available, low-memory threshold and state.
     */
    fun getSysMemoryInfo(context: Context): JSONObject {
        val json = JSONObject()
        // Any failure, such as a missing service, is recorded under "error". Keys put before the
        // failure stay, so the caller may get a partial object plus an error.
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            am.getMemoryInfo(info)
            json.put("total", info.totalMem)
            json.put("avail", info.availMem)
            json.put("threshold", info.threshold)
            json.put("low_memory", info.lowMemory)
        } catch (e: Throwable) {
            json.put("error", e.toString())
        }
        return json
    }

    /**
     * This process's memory: Java heap limit, size and free, and the native heap in use.
     */
    fun getRunningMemoryInfo(context: Context): JSONObject {
        // java_total minus java_free gives the Java heap in use. With java_total at 64 MB and
        // java_free at 16 MB, 48 MB is used out of the java_max limit.
        val runtime = Runtime.getRuntime()
        return JSONObject().apply {
            put("java_max", runtime.maxMemory())
            put("java_total", runtime.totalMemory())
            put("java_free", runtime.freeMemory())
            put("native_allocated", Debug.getNativeHeapAllocatedSize())
        }
    }
}
