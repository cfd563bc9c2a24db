/*
 * Holds one mutable needLoadFromServer flag that callers can flip after construction.
 */
package app.comment.model

class RefreshFlag(
    var needLoadFromServer: Boolean
) {
    companion object
}
