package app.live.base.wish.helper

/** How far a wish has come, in percent (0 to 100): what came over what was wished for. */
object WishProgressHelper {
    @JvmStatic
    fun calculateProgress(actual: Long?, expected: Long?): Int {
        val want = expected ?: 0
        if (want <= 0) return 100
        val got = (actual ?: 0).coerceAtLeast(0)
        return ((got * 100) / want).coerceAtMost(100).toInt()
    }
}
