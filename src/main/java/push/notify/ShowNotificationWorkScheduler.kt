/*
 * Manages one unique periodic WorkManager job, named ShowNotificationInNotShowDb, that runs
 * PushShowWorker. scheduleWork enqueues it, cancelWork removes it by the same name, and
 * postNightCheck cancels it two seconds later when the local hour falls in the night window.
 * WorkManager failures are reported, not thrown.
 */
package push.notify

import analytics.log.ErrorLogger
import analytics.log.XlogLogger
import android.os.Handler
import android.os.Looper
import cn.melsania.push.makeuppush.PushShowWorker
import cn.galbelor.base.BaseApplication
import java.util.Date

/**
 * @Description: 专门的工作类，将会在一定的时间段来启动弹通知
 */
object ShowNotificationWorkScheduler {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Date.hours is the local hour, so hours 22, 23 and 0 through 7 cancel the job; at 7:45 the
     * hour is 7 and it cancels, at 8:00 it does not. The job is never scheduled again here.
     */
    private fun stopWorkAtNight() {
        val date = Date(System.currentTimeMillis())
        //判断当前时间是否大于等于22点或小于等于7点
        XlogLogger.logDebug( "ShowNotificationInNotShowDb","current hours is ${date.hours} ")
        if (date.hours >= 22 || date.hours <= 7) {
            cancelWork()
        }
    }

    /**
     * Runs every 3 hours, only with a network connection and battery not low. KEEP leaves an
     * existing job with this name in place, so repeated calls do not reset its timing.
     */
    fun scheduleWork() {
        try {
            val constraints = androidx.work.Constraints.Builder()
                    .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()

            // 设置每隔3个小时执行一次的周期性请求
            val work = androidx.work.PeriodicWorkRequestBuilder<PushShowWorker>(3, java.util.concurrent.TimeUnit.HOURS)
                    .setConstraints(
                            constraints
                    )
                .addTag("ShowNotificationInNotShowDb")
                    .build()
            androidx.work.WorkManager.getInstance(BaseApplication.getAppContext()).enqueueUniquePeriodicWork(
                    "ShowNotificationInNotShowDb", //唯一的编号
                    androidx.work.ExistingPeriodicWorkPolicy.KEEP, // 已存在则无动作
                    work
            )
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }

    /**
     * Cancelling by the unique name lets a later scheduleWork enqueue a fresh job.
     */
    private fun cancelWork(){
        XlogLogger.logDebug( "ShowNotificationInNotShowDb","stopAllWork stop the work")
        try {
            androidx.work.WorkManager.getInstance(BaseApplication.getAppContext()).cancelUniqueWork("ShowNotificationInNotShowDb")
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }

    /**
     * The check runs 2000 ms later on the main thread, and the caller gets no result.
     */
    fun postNightCheck(){
        mainHandler.postDelayed({
            stopWorkAtNight()
        }, 2000)
    }
}
