/*
 * Adapts a java.util.Random to kotlin.random.Random. Subclasses supply delegate(), and each
 * overridden method forwards to it, looking it up again on every call.
 */
package random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    abstract fun delegate(): java.util.Random

    /**
     * Draws a full 32-bit int from the delegate and lets DetailExposeTracker.takeUpperBits reduce
     * it to bitCount bits.
     */
    override fun nextBits(bitCount: Int): Int {
        val raw = delegate().nextInt()
        return DetailExposeTracker.takeUpperBits(raw, bitCount)
    }

    override fun nextBoolean(): Boolean {
        return delegate().nextBoolean()
    }

    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        delegate().nextBytes(array)
        return array
    }

    override fun nextDouble(): Double {
        return delegate().nextDouble()
    }

    override fun nextFloat(): Float {
        return delegate().nextFloat()
    }

    override fun nextInt(): Int {
        return delegate().nextInt()
    }

    override fun nextLong(): Long {
        return delegate().nextLong()
    }

    override fun nextInt(until: Int): Int {
        return delegate().nextInt(until)
    }
}
