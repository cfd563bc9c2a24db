/*
 * Wraps one read-only Long id that is fixed at construction.
 */
package app.comment.model

class IdParam(
    val id: Long
) {
    companion object
}
