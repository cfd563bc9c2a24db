/*
 * Pairs two read-only flags, enable and select, fixed at construction.
 */
package app.comment.model

class ToggleState(
    val enable: Boolean,
    val select: Boolean
) {
    companion object
}
