package androidx.app.frodo.insight.crash

import android.os.Debug

/**
 * Heap dumps for out-of-memory crashes.
 */
object Tailor {
    /**
     * Writes the heap to path; with wait the call returns only once the dump is written.
     */
    fun dumpHprofData(path: String, wait: Boolean) {
        if (wait) {
            Debug.dumpHprofData(path)
        } else {
            Thread { Debug.dumpHprofData(path) }.start()
        }
    }
}
