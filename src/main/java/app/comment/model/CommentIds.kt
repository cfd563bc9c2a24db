/*
 * Groups mutable, nullable comment, post and parent ids, so any of them can be absent.
 */
package app.comment.model

class CommentIds(
    var commentId: Long?,
    var postId: Long?,
    var parentId: Long?
) {
    companion object
}
