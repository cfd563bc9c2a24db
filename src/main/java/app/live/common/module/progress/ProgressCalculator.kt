package app.live.common.module.progress

/**
 * How far a count has come towards its goal, in percent (0 to 100).
 */
object ProgressCalculator {

    @JvmStatic
    fun calculate(actual: Long?, expected: Long?): Float {
        val goal = expected ?: 0L
        if (goal <= 0L) return 0f
        val done = (actual ?: 0L).coerceIn(0L, goal)
        return done * 100f / goal
    }
}
