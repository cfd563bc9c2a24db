package deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationStatus : Comparable<DeprecationStatus> {
    // Ordered by level; on equal levels, one that does not propagate sorts after one that does.
    override fun compareTo(other: DeprecationStatus): Int {
        val levelOrder = deprecationLevel.compareTo(other.deprecationLevel)
        // With equal levels, both propagating or neither propagating compare as 0.
        return if (levelOrder == 0 && propagates != other.propagates) (if (propagates) -1 else 1) else levelOrder
    }

    abstract val deprecationLevel: DeprecationLevelValue

    abstract val propagates: Boolean
}
