/*
 * Declares a callable that takes no arguments and returns a value of type R.
 */
package functions

import kotlin.Function

public interface Function0<out R> : Function<R> {
    public operator fun invoke(): R
}
