/*
 * Shows at most one stored, not-yet-shown push notification per run. It stops if another entry is
 * in progress or PushNotificationManager.inBackground is false. Otherwise it takes the next entry,
 * parses it, drops it if unreadable, downloads its image and posts the notification. Every path
 * returns success, so WorkManager does not retry the work.
 */
package cn.melsania.push.makeuppush

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import cn.melsania.push.PushMessage
import analytics.log.XlogLogger
import app.push.notify.PushNotificationManager
import org.json.JSONObject
import app.push2.PushManager
import push.notify.PushDataHelper
import push.notify.PushNotificationHelper
import push.notify.ShowNotificationWorkScheduler

//通知展示worker
class PushShowWorker(context: Context, workerParams: WorkerParameters) :
Worker(context,workerParams){

    /**
     * The hash code separates log lines written by different worker instances.
     */
    private val TAG = "PushNotShowWillShow-PushShowWorker-${this.hashCode()}"

    override fun doWork(): Result {
        XlogLogger.logDebug(TAG,"work begin running ")
        PushManager.onPushNotificationShowEvent("wm_makeup", "", true, "")

        //有正在执行的,直接退出去
        if(PushDataHelper.hasCurrentData()){
            XlogLogger.logDebug(TAG,"isDoingTheJob is true ")
            return Result.success()
        }

        //后台不展示
        val enabled = PushNotificationManager.inBackground
        // Work continues only while inBackground is true.
        if(!enabled){
            XlogLogger.logDebug(TAG,"is app background is $enabled ")
            return Result.success()
        }


        //获取下一条需要展示的消息
        XlogLogger.logDebug(TAG,"will get data form db ")
        // With nothing stored, the next check is still scheduled before finishing.
        val pushNotShowEntity = PushDataHelper.fetchOneData() ?: let {
            XlogLogger.logDebug(TAG,"get data from db , but no data ")
            ShowNotificationWorkScheduler.postNightCheck()
            return Result.success()
        }
        XlogLogger.logDebug(TAG,"get data from db , push id :{${pushNotShowEntity.pushMsgId}}")
        //获取消息有效性判断
        val pushNewData = pushNotShowEntity.pushMsgData
        // Invalid JSON or a parser exception becomes null instead of failing the worker.
        val pushMessage: PushMessage? = runCatching {
            PushMessage.commonParser(JSONObject(pushNewData),"fcm")
        }.getOrNull()
        if (pushMessage == null || TextUtils.isEmpty(pushMessage.id)) {
            XlogLogger.logDebug(TAG,"data from db is bad, return ")
            // Removing the bad entry keeps it from being fetched again on the next run.
            PushDataHelper.removeOneData(pushNotShowEntity.pushMsgId)
            return Result.success()
        }

        //下载Image数据等
        val bitmap = PushNotificationHelper.downloadBitmap(pushMessage.imageUrl)
        // A failed download can leave bitmap null; it is passed on as is and the notification is
        // still posted.
        XlogLogger.logDebug(TAG, "download image success width is: ${bitmap?.width}")

        //发送通知
        PushNotificationHelper.postShowNotification(pushNotShowEntity.pushMsgId,pushMessage,bitmap,pushNewData)
        XlogLogger.logDebug(TAG,"show the notification , well done")
        PushManager.onPushNotificationShowEvent("wm_makeup", "", false, pushMessage.id)

        ShowNotificationWorkScheduler.postNightCheck()

        return Result.success()
    }
}
