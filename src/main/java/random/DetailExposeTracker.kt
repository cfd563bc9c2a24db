package random

/** Bit helpers of the random sources. */
object DetailExposeTracker {
    /** The top bitCount bits of value, as nextBits returns them (0 when bitCount is 0). */
    @JvmStatic
    fun takeUpperBits(value: Int, bitCount: Int): Int = value.ushr(32 - bitCount) and (-bitCount).shr(31)
}
