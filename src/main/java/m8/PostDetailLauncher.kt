package m8

import android.content.Context
import analytics2.StatLogger

/**
 * Reports the opening of a comment's own page from a post's detail, with the post and comment ids.
 */
object PostDetailLauncher {
    @JvmStatic
    fun onCommentDetailOpened(context: Context, postId: Long, commentId: Long) {
        val data = HashMap<String, Any>()
        data["pid"] = postId
        data["rid"] = commentId
        StatLogger.sendStatWithPage(context, "click", "commentdetail", "postdetail", data)
    }
}
