package androidx.app.frodo.insight

/**
 * The region whose insight servers an app reports to; area is its number for the host lookup.
 */
enum class InsightArea(val area: Int) {
    Singapore(1),
    BiTea(2)
}
