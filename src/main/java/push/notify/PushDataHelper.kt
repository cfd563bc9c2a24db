/*
 * Keeps push payloads that were not shown yet in PushNotShowStore, running every database write on
 * one HandlerThread so writes happen in the order they were posted. The init block posts
 * expired-row cleanup first, so it runs before any save posted later. fetchOneData caches the
 * newest row in currentData and keeps returning it until removeOneData clears it by message id.
 */
package push.notify

import analytics.log.XlogLogger
import android.os.Handler
import android.os.HandlerThread
import app.push.filter.PushFilterEntry
import cn.melsania.push.makeuppush.db.PushNotShowStore
import java.util.concurrent.FutureTask

/**
 * @Description: 推送数据助手
 */
object PushDataHelper {

    /**
     * The hash code in the tag tells this object's logs apart.
     */
    private val TAG: String = "PushNotShowWillShow-PushDataNotShowHelper-" + this.hashCode()
    private lateinit var handlerThread: HandlerThread
    private var handler: Handler? = null

    /**
     * The thread is started before the Handler is made, so its looper exists when the Handler
     * needs it.
     */
    init {
        handlerThread = HandlerThread("PushNotShowHandleThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        handler?.post {
            cleanExpiredData()
        }
    }

    private fun cleanExpiredData() {
        PushNotShowStore.deleteExpired()
    }

    private var currentData: PushFilterEntry? = null

    /**
     * Returns at once; the row is written later on the handler thread.
     */
    fun postSave(pushMsId: String?, data: String?) {
        handler?.post {
            saveData(pushMsId, data)
        }
    }

    // 将此推送数据保存到数据库
    private fun saveData(pushMsId: String?, data: String?) {
        // Deleting before inserting keeps one row per message id, so saving an id again replaces
        // its data.
        XlogLogger.logDebug(TAG, "addOneDataToDB ${pushMsId}")
        PushNotShowStore.run {
            deleteByMsgId(pushMsId)
            insert(pushMsId, data)
        }
    }

    private fun deleteData(pushMsId: String?) {
        PushNotShowStore.deleteByMsgId(pushMsId)
    }

    /**
     * The cached entry wins until removed; without it the caller blocks on the handler thread's
     * query, so calling this from that thread itself would wait forever. A null result leaves the
     * cache empty and the next call queries again.
     */
    fun fetchOneData(): PushFilterEntry? {

        if (currentData != null) {
            XlogLogger.logDebug(TAG, "fetchOneData currentUsingData not null id: ${currentData?.pushMsgId}")
            return currentData
        }

        // 取出一条最新的数据
        // Queried on the handler thread, after the saves and deletes already posted there.
        val latest = FutureTask { PushNotShowStore.queryLatest() }
        handler?.post(latest)
        // get() waits for the query; an exception thrown by queryLatest is rethrown here wrapped
        // in ExecutionException.
        currentData = latest.get()
        XlogLogger.logDebug(TAG, "fetchOneData getLatestData() currentUsingData id: ${currentData?.pushMsgId}")

        return currentData
    }

    // 获取当前是否有数据
    fun hasCurrentData(): Boolean {
        return currentData != null
    }

    // 移除一条数据
    fun removeOneData(pushMsId: String?) {
        // A null id does nothing, neither a delete nor a cache change.
        if (pushMsId != null) {
            XlogLogger.logDebug(TAG, "removeOneDataFromDB ${pushMsId}")
            // The row is deleted later on the handler thread, but the cache is cleared at once;
            // fetchOneData queries behind the delete.
            handler?.post {
                deleteData(pushMsId)
            }
            // The cache is cleared only when it holds the same message id; removing any other id
            // leaves it in place.
            if (currentData != null) {
                if (currentData?.pushMsgId == pushMsId) {
                    currentData = null
                }
            }
        }
    }
}
