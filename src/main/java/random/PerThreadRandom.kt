/*
 * Supplies DelegatingRandom's delegate by asking holder on every lookup.
 */
package random

class PerThreadRandom : DelegatingRandom() {
    @JvmField
    val holder = RandomThreadLocal()

    override fun delegate(): java.util.Random {
        return holder.get()
    }
}
