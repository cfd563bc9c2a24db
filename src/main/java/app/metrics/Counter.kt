/*
 * Three mutable fields, mark, total and count, each starting at zero.
 */
package app.metrics

class Counter () {
    var mark: Long = 0
    var total: Long = 0
    var count = 0
}
