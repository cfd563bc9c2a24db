package seecomment

import analytics2.StatLogger
import android.content.Context

/**
 * How long the comments of a post detail were looked at: marked when the user reaches the comments,
 * reported (once) as a "see_comment" stat when the page goes away.
 */
object SeeCommentTracker {
    private var startTime = 0L

    @JvmStatic
    @JvmOverloads
    fun markSeeComment(restart: Boolean = false) {
        if (startTime == 0L || restart) {
            startTime = System.currentTimeMillis()
        }
    }

    @JvmStatic
    fun report(context: Context, postId: Long, topicId: Long, from: String?) {
        if (startTime == 0L) return
        val extra = HashMap<String, Any>()
        extra["pid"] = postId
        extra["tid"] = topicId
        extra["dur"] = System.currentTimeMillis() - startTime
        startTime = 0L
        StatLogger.statWithContext(context, "see_comment", "postdetail", from, extra)
    }
}
