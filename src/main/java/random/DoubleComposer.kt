/*
 * Joins a 26-bit high part and a 27-bit low part, then scales the result by a fixed divisor.
 */
package random

object DoubleComposer {
    fun composeDouble(hi26: Int, low27: Int): Double {
        val combined = (hi26.toLong() shl 27) + low27
        return combined.toDouble() / 9007199254740992.0
    }
}
