/*
 * Single-method callback receiving a name string, usable as a lambda.
 */
package listeners

fun interface NameCallback {
    fun accept(name: String)
}
