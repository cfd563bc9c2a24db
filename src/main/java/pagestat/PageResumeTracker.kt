package pagestat

import android.os.SystemClock

/**
 * When a page of the app last came to the front, and how many times pages did.
 */
object PageResumeTracker {
    @Volatile
    var lastResumeTime = 0L
        private set

    @Volatile
    var resumeCount = 0
        private set

    fun onPageResumed() {
        lastResumeTime = SystemClock.elapsedRealtime()
        resumeCount++
    }
}
