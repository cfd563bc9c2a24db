/*
 * Keeps the IDs of viewed posts, newest first, in a deque and mirrors it to shared preferences as
 * JSON under "pref_history". Call initialize first: it starts the background thread that runs
 * delayed saves and loads the stored IDs on an IO coroutine. saveHistoryDelayed drops any earlier
 * pending save, so only the last request in a delay window is written. loadPage serves the deque
 * to the history screen in pages of 20.
 */
package cn.galbelor.zuiyouLite.feature.history

import android.os.Handler
import android.os.HandlerThread
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.feature.account.Account
import app.collections.FeedTypes
import app.json.JsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.ParamsBuilder
import java.util.concurrent.LinkedBlockingDeque

object HistoryManager {
    private val CACHE_KEY = "key_cache"

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * A thread-safe deque, because the handler thread, the IO coroutine and the main thread all
     * touch it; it is capped at 200 entries.
     */
    val historyIds = LinkedBlockingDeque<Long>()

    fun initialize() {
        handlerThread = HandlerThread("HistoryManager")
        handlerThread!!.start()
        handlerThread?.looper?.let { handler = Handler(it) }
        // Loading runs in the background, so hasHistory and loadPage can see an empty or partial
        // deque until parsing ends.
        GlobalScope.launch(Dispatchers.IO) { parseHistory() }
    }

    private fun parseHistory() {
        val cache = AppStorage.getCommonPrefs()
            .getString("pref_history", "")
        val json = JsonHelper.parseJsonObject(cache)
        val arr = json?.optJSONArray(CACHE_KEY)
        if (arr != null) {
            val list = JsonHelper.parseList(arr.toString(), Long::class.java)
            list?.forEach { pid -> this.historyIds.add(pid) }
        }
    }

    fun cancelPending() {
        // Before initialize the handler is null, so this and any delayed save do nothing.
        handler?.removeCallbacksAndMessages(null)
    }

    fun saveHistoryDelayed(post: PostDataBean?, sourceTab: String?, delay: Long) {
        cancelPending()
        handler?.postDelayed({ saveHistory(post, sourceTab) }, delay)
    }

    fun saveHistory(post: PostDataBean?, sourceTab: String?) {
        if (sourceTab == null) return

        // A null post is skipped, and each return inside apply leaves saveHistory itself.
        post?.apply {
            if (member == null) {
                return
            }

            if (memberId == Account.INSTANCE.getUserId()) {
                return  // 不保存自己发布的帖子
            }

            if (FeedTypes.isIndexTab(sourceTab) || FeedTypes.isTopicDetailTab(sourceTab) || FeedTypes.isProfileTab(sourceTab)) {
                // Removing the ID and then adding it at the front moves a re-viewed post to the
                // top without making a duplicate.
                if (historyIds.contains(id)) {
                    historyIds.remove(id)
                }

                historyIds.addFirst(id)

                // 只记录最新的 200 项
                while (historyIds.size > 200) {
                    // With 200 stored IDs, a new one makes 201, and this removes the oldest from
                    // the tail.
                    historyIds.removeLast()
                }

                // Each save rewrites the whole deque, and apply writes it to disk asynchronously.
                AppStorage.getCommonPrefs()
                    .edit()
                    .putString(
                        "pref_history",
                        JsonHelper.toJsonString(
                            ParamsBuilder()
                                .apply { put(CACHE_KEY, historyIds) }
                                .build()
                        )
                    )
                    .apply()
            }
        }
    }

    fun hasHistory(): Boolean {
        return historyIds.isNotEmpty()
    }

    fun quitThread() {
        handlerThread?.quit()
    }

    fun clear() {
        AppStorage.getCommonPrefs()
            .edit()
            .remove("pref_history")
            .apply()

        historyIds.clear()
    }

    fun loadPage(offset: Int): HistoryPage? {
        if (offset < 0) return null

        val itemCount = historyIds.size
        if (itemCount == 0) return null
        if (offset >= itemCount) return null

        val start = Math.min(offset, itemCount)

        // 每次获取20条数据
        val end = Math.min(start + 20, itemCount)
        // toList takes a snapshot, so subList is not affected by later deque changes. Example with
        // 45 IDs: offset 20 gives items 20 to 39, next offset 40 and hasMore true; offset 40 gives
        // 40 to 44 and hasMore false.
        return HistoryPage(historyIds.toList().subList(start, end), end, end < itemCount)
    }
}
