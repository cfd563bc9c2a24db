/*
 * Keeps a record of objects whose code threw, so callers can ask isCrashed before using them
 * again. recordCrash does nothing until enable has been called. After that it adds the object to a
 * weak-keyed set and reports the throwable when FacebookSdk.j() returns true. It then passes the
 * throwable to rethrowOnMainThread, which posts a rethrow to the main looper only when isTestMode
 * returns true.
 */
package app.belvera

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap
import crashreport.CrashLogger

object ExceptionGuard {
    /**
     * Backed by a WeakHashMap, so an object leaves the set once nothing else references it;
     * membership uses the object's equals and hashCode.
     */
    private val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun recordCrash(e: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        if (FacebookSdk.j()) {
            CrashLogger.logException(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield)
                .g()
        }
        rethrowOnMainThread(e)
    }

    @VisibleForTesting
    @JvmStatic
    fun isTestMode(): Boolean {
        return false
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }

    @VisibleForTesting
    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isTestMode()) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(object : Runnable {
                override fun run() {
                    // Wrapping the throwable lets it escape on the main thread instead of the
                    // caller's thread.
                    throw RuntimeException(throwable)
                }
            })
        }
    }
}
