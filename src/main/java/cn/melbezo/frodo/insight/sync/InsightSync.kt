/*
 * Uploads cached video tracking records in batches from a dedicated handler thread, then schedules
 * the next round. The lazily built handler runs doSync for MESSAGE_ID messages and, on first
 * access, posts scheduleSync after 10 s. doSync reads keys from InsightCache and packs
 * VIDEO-prefixed VideoRecord entries into one JSON payload with device info. It uploads the
 * payload, deletes those keys only afterwards, and then queues the next MESSAGE_ID after
 * syncInterval.
 */
package cn.melbezo.frodo.insight.sync

import android.os.Handler
import cn.melbezo.frodo.insight.FrodoInsight
import cn.melbezo.frodo.insight.InsightKey
import cn.melbezo.frodo.insight.api.InsightApi
import cn.melbezo.frodo.insight.entity.InsightDevice
import cn.melbezo.frodo.insight.sync.storage.InsightCache
import com.squareup.moshi.Moshi
import deviceinfo.DeviceInfoProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import record.VideoRecord
import runner.SyncHandlerThread
import runner.SyncRunnable
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/*
    埋点数据同步
 */
internal object InsightSync {

    /**
     * 180 000 ms between regular sync rounds.
     */
    var syncInterval = TimeUnit.SECONDS.toMillis(180)

    val handler: Handler by lazy {
        SyncHandlerThread().apply {
            start()
        }.let {
            Handler(it.looper) { msg ->
                when (msg.what) {
                    MESSAGE_ID -> {
                        doSync()
                        true
                    }
                    else -> false
                }
            }
        }.apply {
            postDelayed({ scheduleSync() }, 10000L)
        }
    }

    val syncTask = SyncRunnable()

    internal fun scheduleSync(now: Boolean = false) {
        if (now) {
            // With now set, the task runs on the calling thread; otherwise it is posted to the
            // handler thread.
            syncTask.run()
        } else {
            handler.post(syncTask)
        }
    }

    var retryCount = 0
    private fun doSync() {
        val cacheSize = InsightCache.size2()
        // An empty cache returns without queuing another MESSAGE_ID.
        if (cacheSize == 0L) {
            return
        }
        // The batch size doubles when the cache is more than half full. For example, with a max of
        // 1000, 600 entries give 200 and 400 entries give 100.
        val nextSyncSize = if (cacheSize > InsightCache.getMaxSize()/2) {
            200
        } else {
            100
        }
        val keys = InsightCache.getAllKeys()
        if (keys == null || keys.isEmpty()) {
            return
        }
        val keyArr = keys.let { it.copyOfRange(0, minOf(nextSyncSize, it.size)) }
        val removeKey = arrayListOf<String>()
        val list = JSONArray()
        keyArr.forEach {
            try {
                // Only VIDEO-prefixed keys that hold a VideoRecord are sent and kept until the
                // upload. All other keys, and any that throw, are deleted now.
                if (it?.startsWith(InsightKey.VIDEO.name) == true) {
                    val cached = InsightCache.get2(it)
                    if (cached is VideoRecord) {
                        list.put(cached.toJson())
                        removeKey.add(it)
                    } else {
                        InsightCache.remove(it)
                    }
                } else {
                    InsightCache.remove(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                InsightCache.remove(it)
            }
        }

        //上报
        kotlin.runCatching {
            if (list.length() > 0) {
                val device = DeviceInfoProvider
                        .create(FrodoInsight.getContext())
                val moshi = Moshi.Builder().build()
                val model = moshi.adapter(InsightDevice::class.java).toJson(device)
                val json = model.let { JSONObject(it) }.apply {
                    put("list", list)
                }
                // Blocks the handler thread until the upload returns. The keys are removed only if
                // the upload did not throw, so a failed upload leaves them for a later round.
                runBlocking {
                    InsightApi.upload(json)
                }
                //移除cache
                InsightCache.remove(*removeKey.toTypedArray())
            }
        }.onFailure {
            it.printStackTrace()
        }

        kotlin.runCatching {
            // Queues the next round unless one is already pending, and resets the retry count.
            if (!handler.hasMessages(MESSAGE_ID)) {
                handler.sendEmptyMessageDelayed(MESSAGE_ID, syncInterval)
            }
            retryCount = 0
        }.onFailure {
            it.printStackTrace()
            if (retryCount < 3) {
                retryCount++
                handler.removeMessages(MESSAGE_ID)
                if (retryCount > 0 || InsightCache.size2() > 100L) {
                    // The backoff is 2^retryCount × 10 s with a 5 s floor, for at most three
                    // retries: 20 000, 40 000 and 80 000 ms.
                    var delay = 2.0.pow(retryCount)
                    delay *= TimeUnit.SECONDS.toMillis(10).toDouble()
                    scheduleSyncDelayed(maxOf(TimeUnit.SECONDS.toMillis(5), delay.toLong()))
                }
            }
        }
    }

    fun scheduleSyncDelayed(delay: Long) {
        if (!handler.hasMessages(MESSAGE_ID)) {
            handler.sendEmptyMessageDelayed(MESSAGE_ID, delay)
        }
    }

    private const val MESSAGE_ID = 7007

}
