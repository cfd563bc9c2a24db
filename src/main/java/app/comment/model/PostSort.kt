/*
 * Pairs a mutable post id with a mutable, nullable sort type string.
 */
package app.comment.model

class PostSort(
    var postId: Long,
    var sortType: String?
) {
    companion object
}
