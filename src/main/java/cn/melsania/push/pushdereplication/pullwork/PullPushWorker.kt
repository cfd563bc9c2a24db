/*
 * Runs as a WorkManager job that reports a startup event, then passes time-of-day, background and
 * daily-limit checks before fetching one push message and showing it as a notification. Counters
 * live in PullPushDataHelper, and de-duplication lives in PushFilterDbService. Expired post ids
 * are sent along with the fetch, and the returned message id is checked against the table and
 * inserted before the message is shown. Each return gives Result.success(), including skipped or
 * bad data, and exceptions thrown while showing are caught.
 */
package cn.melsania.push.pushdereplication.pullwork

import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics.log.XlogLogger
import app.push.notify.PushNotificationManager
import app.push.notify.PushStatReporter
import app.push2.PushManager
import cn.melsania.push.PushMessage
import cn.melsania.push.pushdereplication.PullPushDataHelper
import cn.melsania.push.pushdereplication.PushFilterDbService
import java.util.Date

class PullPushWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val TAG = "FCMPush-PullPushDataWork"

    override fun doWork(): Result {

        XlogLogger.logDebug(TAG, "start")

        // 上报
        PullPushDataHelper.recordStartUpTime()
        // Startup reports are capped at three per day, and the count is raised only after a report
        // is sent.
        if (!PullPushDataHelper.isStartUpReportLimited()) {
            PushManager.callback.reportToken("wm_pull_push_data", "", true, "")
            PullPushDataHelper.recordStartUpReport()
        }

        val now = Date(System.currentTimeMillis())
        // This is the local hour, 0 to 23. The range 7..23 is inclusive, so 06:59 is skipped and
        // 23:30 proceeds.
        val hours = now.hours

        XlogLogger.logDebug(TAG, "current hours is $hours ")

        //First check the time whether can show push message.
        if (hours !in 7..23) {
            XlogLogger.logDebug(TAG, "current hours is can not show")
            return Result.success()
        }

        //Whether it is in background
        val isAppBackground = PushNotificationManager.inBackground
        if (!isAppBackground) {
            XlogLogger.logDebug(TAG, "is app background is $isAppBackground ")
            return Result.success()
        }

        XlogLogger.logDebug(TAG, "now is in background ")

        // Limited when two pulls already succeeded today, or when the app entered foreground less
        // than 30 minutes ago.
        if (PullPushDataHelper.isPullCountLimited()) {
            XlogLogger.logDebug(TAG, "pull data but getPullCountBeLimited，return")
            return Result.success()
        } else {
            XlogLogger.logDebug(TAG, "getPullCountBeLimited false, will fetch data ")
        }

        PushManager.callback.reportToken("wm_pull_push_data", "push_fetch_data", false, "")

        // fetch push data
        val postIds = PushFilterDbService.queryExpiredPostIds()
        val jsonObj = PushManager.callback.buildIdsJson(postIds)
        XlogLogger.logDebug(TAG, "fetch data over")

        if (jsonObj == null || !jsonObj.has("pushdata")) {
            XlogLogger.logDebug(TAG, "no data exist or invalid")
            return Result.success()
        }

        val messageData = jsonObj.optJSONObject("pushdata")
        if (messageData == null) {
            XlogLogger.logDebug(TAG, "get data by pushdata key is null")
            return Result.success()
        }

        // Parsed as an fcm message, then tagged with the work_pull channel for reporting.
        val msg = PushMessage.commonParser(messageData, "fcm");
        msg.setReportRealChannel("work_pull");
        val msgId = msg.id;

        if (TextUtils.isEmpty(msgId)) {
            XlogLogger.logDebug(TAG, "bad push data id is empty")
            return Result.success()
        }

        // Counted before the duplicate check, so a message that was already shown still uses one
        // of the two daily pulls.
        PullPushDataHelper.recordPullSuccess()

        PushManager.callback.reportToken("wm_pull_push_data", "push_data_receive", false, msgId)

        //拿到数据，report
        PushManager.callback.onMessageAction(0, msg, 0)

        XlogLogger.logDebug(TAG, "MessageData: $messageData")

        //After get data, check whether it have been shown
        val hasBeenSaved = PushFilterDbService.containsMsgId(msgId)
        if (hasBeenSaved) {
            XlogLogger.logDebug(TAG, "msgId: $msgId have been shown")
            PushManager.callback.reportToken("wm_pull_push_data", "push_data_duplicate", false, msgId)
            return Result.success()
        }

        XlogLogger.logDebug(TAG, "msg id: ${msg.id} first show, write in db")
        // The id is written before showing, so a later pull of the same message is reported as a
        // duplicate even if showing fails below.
        PushFilterDbService.insertIfAbsent(msg.id, msg.postId, messageData.toString())

        // Records whether notifications are enabled for this app.
        PushStatReporter.userLeave = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()

        try {
            PushManager.callback.reportToken("wm_pull_push_data", "push_data_pre_show", false, msgId)
            XlogLogger.logDebug(TAG, "will show the push notification")
            // inBackground is checked again because it may have changed during the fetch. The else
            // branch reports without showing.
            if (PushNotificationManager.inBackground && msg.showPassThroughNotify) {
                XlogLogger.logDebug(TAG, "now in background, show and report data")
                PushManager.callback.onMessageAction(1, msg, 0)
                PushNotificationManager.getInstance(applicationContext).showPushMessage(msgId, msg, messageData.toString())
            } else {
                XlogLogger.logDebug(TAG, "now in foreground, only report data")
                PushManager.callback.onMessageAction(1, msg, 0)
                // When the notification is not shown, action 2 with -1 follows action 1.
                PushManager.callback.onMessageAction(2, msg, -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Result.success()
    }
}
