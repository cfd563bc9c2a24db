package expose

import android.content.Context
import analytics2.StatLogger

/**
 * Collects the comments of a post's detail page that came on screen, and reports them once when
 * the page goes away.
 */
class CommentExposeHelper {
    private val exposedIds = LinkedHashSet<Long>()

    fun expose(commentId: Long?) {
        if (commentId != null && commentId > 0) {
            exposedIds.add(commentId)
        }
    }

    /** Reports the comments seen on the post, then forgets them; nothing is sent when none was seen. */
    fun report(context: Context, postId: Long) {
        if (exposedIds.isEmpty()) {
            return
        }
        val data = HashMap<String, Any>()
        data["pid"] = postId
        data["rids"] = exposedIds.toList()
        StatLogger.sendStatWithPage(context, "expose", "comment", "postdetail", data)
        exposedIds.clear()
    }
}
