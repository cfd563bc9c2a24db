package tracking

import android.content.Context
import android.os.SystemClock
import analytics2.StatLogger
import cn.galbelor.zuiyouLite.data.post.PostDataBean

/**
 * Times how long the post on top of the full-screen video tab stays selected: start() when a page
 * is selected, release() when it leaves, which sends a "view" stat with the post id and the time
 * in milliseconds. A release without a start sends nothing.
 */
object VideoPlayTracker {
    private var startTime = 0L

    @JvmStatic
    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun release(context: Context, post: PostDataBean?, from: String) {
        if (startTime == 0L) {
            return
        }
        val duration = SystemClock.elapsedRealtime() - startTime
        startTime = 0L
        if (post == null) {
            return
        }
        val data = HashMap<String, Any>()
        data["pid"] = post.postId
        data["dur"] = duration
        StatLogger.statWithContext(context, "view", "post", from, data)
    }
}
