/*
 * Wraps one mutable integer comment status that can be changed after construction.
 */
package app.comment.model

class CommentStatus(
    var status: Int
) {
    companion object
}
