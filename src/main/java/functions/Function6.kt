/*
 * Marks a function type over six contravariant parameter types with a covariant result R.
 */
package functions

import kotlin.Function

public interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
