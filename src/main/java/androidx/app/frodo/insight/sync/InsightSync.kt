/*
 * Batches cached HTTP and video events and uploads them from a dedicated looper thread. send
 * stores an event and schedules a sync message, and flush forces one now. The handler answers that
 * message by calling remoteSync, which uploads at most one batch per kind, deletes the uploaded
 * keys and schedules the next run. The first use of the handler also posts a crash-report upload
 * 10 seconds later.
 */
package androidx.app.frodo.insight.sync

import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import androidx.app.frodo.insight.api.InsightApi
import androidx.app.frodo.insight.entity.InsightHttpEvent
import androidx.app.frodo.insight.sync.storage.InsightCache

import java.util.concurrent.TimeUnit

import kotlin.math.pow

import kotlinx.coroutines.runBlocking

import org.json.JSONArray

object InsightSync {

    internal val insightThread by lazy { InsightThread().also { it.start() } }

    /**
     * Lazy, so the thread and the delayed crash upload start only when something first sends,
     * flushes, syncs or uploads.
     */
    private val handler: Handler by lazy {
        val h = Handler(insightThread.looper,
            Handler.Callback { msg ->
                when (msg.what) {
                    MSG_REPORT_NEXT_EVENT -> {
                        remoteSync()
                        true
                    }
                    else -> false
                }
            }
        )
        h.postDelayed({
            doUploadCrash()
        }, 10000)
        h
    }

    private const val MSG_REPORT_NEXT_EVENT = 7007
    private var retryCount = 0
    private const val MAX_BATCH_COUNT = 100
    /**
     * Delay for a regular sync; it is public and mutable, and a change affects only messages
     * scheduled afterwards.
     */
    var MAX_SYNC_PERIOD = TimeUnit.SECONDS.toMillis(180)

    fun getLooper() = run {
        insightThread.looper
    }

    internal fun remoteSync() {
        val cacheSize = InsightCache.size()

        if (cacheSize == 0L) {
            return
        }

        val half = InsightCache.maxCacheSize() / 2
        // A cache more than half full drains in batches of 200 instead of 100; with a max size of
        // 1000 and 600 entries, 200 keys are taken.
        val barch = if (cacheSize > half) {
            200
        } else {
            MAX_BATCH_COUNT
        }

        val allKeys = InsightCache.allKeys() ?: return

        if (allKeys.isEmpty()) {
            return
        }

        val len = barch.coerceAtMost(allKeys.size)
        val deleteKeys = arrayOfNulls<String>(len)
        // Only the first len keys are handled in this run; the rest wait for a later message.
        System.arraycopy(allKeys, 0, deleteKeys, 0, len)

        val httpKeys = ArrayList<String>()
        val reportArrayHttp = JSONArray()
        val videoKeys = ArrayList<String>()
        val reportArrayVideo = JSONArray()

        // Keys are split by prefix. Entries that are not InsightHttpEvent, keys with any other
        // prefix, and entries that throw while being read or converted are removed rather than
        // retried.
        for (index in deleteKeys.indices) {
            val key = deleteKeys[index]
            try {
                if (key != null && key.startsWith("VIDEO")) {
                    val data = InsightCache.get(key)
                    if (data is InsightHttpEvent) {
                        reportArrayVideo.put(data.toJson())
                        videoKeys.add(key)
                    } else {
                        InsightCache.remove(key)
                    }
                } else if (key != null && key.startsWith("HTTP")) {
                    val data = InsightCache.get(key)
                    if (data is InsightHttpEvent) {
                        reportArrayHttp.put(data.toJson())
                        httpKeys.add(key)
                    } else {
                        InsightCache.remove(key)
                    }
                } else {
                    InsightCache.remove(key)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                InsightCache.remove(key)
            }
        }

        try {
            try {
                if (reportArrayVideo.length() > 0) {
                    runBlocking {
                        InsightApi.videoReport(reportArrayVideo)
                    }
                    // Keys are deleted only after the upload returns without throwing, so a failed
                    // batch stays cached for the next sync.
                    InsightCache.remove(*videoKeys.toTypedArray())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            try {
                if (reportArrayHttp.length() > 0) {
                    runBlocking {
                        InsightApi.httpReport(reportArrayHttp)
                    }
                    InsightCache.remove(*httpKeys.toTypedArray())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Schedules the next sync only if none is pending, so an already queued send or flush
            // is not duplicated.
            if (!handler.hasMessages(MSG_REPORT_NEXT_EVENT)) {
                handler.sendEmptyMessageDelayed(MSG_REPORT_NEXT_EVENT, MAX_SYNC_PERIOD)
            }
            retryCount = 0
        } catch (e: Throwable) {
            e.printStackTrace()
            // Up to three retries with a delay of 2^retryCount times 10 seconds, which gives 20,
            // 40 and 80 seconds, each at least the 5-second floor.
            if (retryCount < 3) {
                retryCount++
                handler.removeMessages(MSG_REPORT_NEXT_EVENT)
                if (retryCount > 0 || InsightCache.size() > 100) {
                    // Exponential backoff, never shorter than 5 seconds
                    sync(
                        (2.0.pow(retryCount.toDouble()) * TimeUnit.SECONDS.toMillis(10L)).toLong()
                            .coerceAtLeast(TimeUnit.SECONDS.toMillis(5L))
                    )
                }
            }
        }
    }

    private val crashReportRunnable = InsightCrashSyncRunnable()

    /**
     * With sync true the upload runs on, and blocks, the calling thread; otherwise it is posted to
     * the looper thread.
     */
    fun doUploadCrash(sync: Boolean = false) {
        if (sync) {
            crashReportRunnable.run()
        } else {
            handler.post(crashReportRunnable)
        }
    }

    fun flush() {
        // Removing the pending message first makes the sync run as soon as the looper reaches it
        // instead of after the period.
        handler.removeMessages(MSG_REPORT_NEXT_EVENT)
        handler.sendEmptyMessage(MSG_REPORT_NEXT_EVENT)
    }

    /**
     * A null event is ignored. A regular send goes through sync, which leaves an already pending
     * message in place, so a stream of sends does not keep pushing the upload back.
     */
    fun send(key: String, data: Parcelable?, direct: Boolean = false) {
        data ?: return

        InsightCache.put(key, data)
        if (direct) {
            flush()
        } else {
            sync(MAX_SYNC_PERIOD)
        }
    }

    fun sync(period: Long) {
        if (!handler.hasMessages(MSG_REPORT_NEXT_EVENT)) {
            handler.sendEmptyMessageDelayed(MSG_REPORT_NEXT_EVENT, period)
        }
    }
}
