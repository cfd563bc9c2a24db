/*
 * Groups a type parameter with an in projection and an out projection.
 */
package typeutil

import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.types.checker.e_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

class TypeParameterProjection(
        val typeParameter: x0_2,
        val inProjection: d0_2,
        val outProjection: d0_2
) {
    /**
     * Recomputed on every read by passing both projections to e_2.a.d. The result is not cached.
     */
    val areProjectionsEqual: Boolean
        get() = e_2.a.d(inProjection, outProjection)
}
