/*
 * Looks up a key in a string-keyed map and returns its value cast to the caller's type, or the
 * given default when the key is absent.
 */
package androidx.app.frodo.insight.procesor

import java.util.HashMap

abstract class HttpProc {

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(data: HashMap<String, Any>, key: String, defaultValue: T): T {
        var result = defaultValue
        try {
            if (data.containsKey(key)) {
                result = data[key] as T
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * The JVM name keeps this extension from clashing with the member getValue, which compiles to
     * the same map, key and default parameters.
     */
    @JvmName("getValueOf")
    fun <T> HashMap<String, Any>.getValue(key: String, defaultValue: T): T = getValue(this, key, defaultValue)
}
