/*
 * Runs the crash-report upload on the calling thread, blocking until it finishes. Only one run
 * proceeds at a time across all instances.
 */
package androidx.app.frodo.insight.sync

import androidx.app.frodo.insight.procesor.InsightCrashProc

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.runBlocking

class InsightCrashSyncRunnable : Runnable {

    companion object {
        val running = AtomicBoolean()
    }

    override fun run() {
        // The shared flag makes a concurrent second run return at once instead of uploading twice.
        if (!running.compareAndSet(false, true)) {
            return
        }

        try {
            running.set(true)
            runBlocking {
                InsightCrashProc.sendCrashReport()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            running.set(false)
        }
    }

}
