/*
 * Carries a single read-only alert text string, with an empty companion object.
 */
package app.comment.model

class AlertMessage(
    val alert: String
) {
    companion object
}
