package androidx.app.frodo.insight

/**
 * Names of the custom keys every report carries.
 */
enum class InsightHeader {
    Did,
    UserId
}
