/*
 * Schedules, restarts, cancels and triggers background runs of PullPushWorker through WorkManager
 * under one unique name. The periodic request repeats every three hours and waits for a connected
 * network and a battery that is not low, while the one-time request has neither constraint. Each
 * WorkManager call is wrapped so that a failure is logged and not thrown to the caller.
 */
package app.push.work

import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import analytics.log.ErrorLogger
import analytics.log.XlogLogger
import cn.melsania.push.pushdereplication.pullwork.PullPushWorker
import cn.galbelor.base.BaseApplication
import java.util.concurrent.TimeUnit

object PullPushScheduler {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun schedulePeriodicWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()

        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<PullPushWorker>(3, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag("PullPushDataWork")
                .build()

        // With KEEP, an already enqueued job of this name stays as it is, so a repeat call does
        // nothing and the new request is dropped.
        try {
            WorkManager.getInstance(BaseApplication.getAppContext()).enqueueUniquePeriodicWork(
                "PullPushDataWork",
                ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest
            )
        } catch (exception: Throwable) {
            XlogLogger.logDebug("PullPushDataWork", "enqueue periodic work failed: $exception")
        }
    }

    fun restart() {
        XlogLogger.logDebug("PullPushDataWork","restart the work")
        // Cancelling first is needed because of KEEP: without it the old schedule would stay and
        // the new request would be ignored.
        cancelPeriodicWork()
        schedulePeriodicWork()
    }

    fun cancelPeriodicWork() {
        XlogLogger.logDebug("PullPushDataWork","stopAllWork stop the work")
        try {
            WorkManager.getInstance(BaseApplication.getAppContext())
                .cancelUniqueWork("PullPushDataWork")
        } catch (exception: Throwable) {
            XlogLogger.logDebug("PullPushDataWork", "cancel periodic work failed: $exception")
        }
    }


    fun enqueueOneTimeWork() {
        try {

            // This request is not enqueued as unique work, so each call adds another independent
            // run.
            val periodicWorkRequest =
                OneTimeWorkRequestBuilder<PullPushWorker>().build()

            WorkManager.getInstance(BaseApplication.getAppContext()).enqueue(
                periodicWorkRequest
            )

        } catch (e: Exception) {
           ErrorLogger.logError(e)
        }
    }

}
