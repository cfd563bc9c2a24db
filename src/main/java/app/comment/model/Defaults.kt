/*
 * Holds no state of its own; only an empty companion object is declared.
 */
package app.comment.model

class Defaults {
    companion object
}
