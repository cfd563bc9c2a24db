package cn.galbelor.zuiyouLite.common

/**
 * The comment position a post's detail page reached, kept per post until the page reports it.
 */
object PostPositionCache {
    @JvmField
    val instance: PostPositionCache = this

    private val positions = HashMap<Long, Int>()

    @Synchronized
    fun putPosition(postId: Long, position: Int) {
        positions[postId] = position
    }

    /** The stored position, 0 when there is none; it is forgotten once taken. */
    @Synchronized
    fun takePosition(postId: Long): Int = positions.remove(postId) ?: 0
}
