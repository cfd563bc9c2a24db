package app.module.live.util

import android.os.Bundle
import android.util.Log

/**
 * Notes when a live screen is created, and whether it is restored from saved state.
 */
object TraceUtils {

    /** The same records under the name the play screen uses. */
    @JvmField
    val tracer = Tracer()

    class Tracer {
        fun trace(savedInstanceState: Bundle?) {
            Log.i("live_trace", "screen created, restored=${savedInstanceState != null}")
        }
    }

    fun onCreate(savedInstanceState: Bundle?) = tracer.trace(savedInstanceState)
}
