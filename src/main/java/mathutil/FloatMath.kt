/*
 * Rounds a float to the nearest Int, so 2.5f gives 3 and -2.5f gives -2; NaN throws
 * IllegalArgumentException.
 */
package mathutil

open class FloatMath : FloatBase() {
    companion object {
        @JvmStatic
        fun round(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                return Math.round(value)
            }
        }
    }
}
