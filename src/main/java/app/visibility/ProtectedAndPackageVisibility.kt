/*
 * Declares the "protected_and_package" visibility. Its comparison returns 0 for an equal value and
 * null for d1_2.b_2.c. It returns 1 when d1_2.a.b accepts the other visibility, and -1 otherwise.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

object ProtectedAndPackageVisibility : e1_2(
    "protected_and_package",
    true
) {

    override fun a(visibility: e1_2): Int? = when {
        this == visibility -> 0

        visibility === d1_2.b_2.c -> null

        else -> if (d1_2.a.b(visibility)) 1 else -1
    }

    override fun b(): String = "protected/*protected and package*/"

    override fun d(): e1_2 = d1_2.g_2.c

}
