package androidx.app.frodo.insight

/**
 * Loads the SDK's native libraries for the app.
 */
interface InsightLoader {
    fun loadNative(name: String)
}
