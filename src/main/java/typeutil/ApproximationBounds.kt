/*
 * Generic holder of a lower and an upper bound, with value equality over both bounds. Either bound
 * may be null.
 */
package typeutil

/**
 *  Lower and upper approximation bounds
 */
class ApproximationBounds<T>(val lower: T, val upper: T) {
    fun lowerBound(): T = lower

    fun upperBound(): T = upper

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApproximationBounds<*>) return false

        // The unchecked cast only lets the bounds be compared as Any?. The type argument is erased
        // and never checked.
        other as ApproximationBounds<Any?>

        if (lower != other.lower) return false
        if (upper != other.upper) return false

        return true
    }

    override fun hashCode(): Int {
        // A null bound counts as 0, so two null bounds hash to 0.
        var result = lower?.hashCode() ?: 0
        result = 31 * result + (upper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApproximationBounds(lower=$lower, upper=$upper)"
    }
}
