/*
 * Pairs a CommentBean with its list position and a from label string.
 */
package app.comment.model

import cn.galbelor.zuiyouLite.data.comment.CommentBean

class CommentSource(
    val commentBean: CommentBean,
    val position: Int,
    val from: String
) {
    companion object
}
