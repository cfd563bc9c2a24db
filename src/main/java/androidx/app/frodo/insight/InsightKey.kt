package androidx.app.frodo.insight

/**
 * Kinds of records; a record's id starts with its kind's name, which routes it when synced.
 */
enum class InsightKey {
    CRASH,
    HTTP,
    VIDEO
}
