/*
 * Reads an integer system property under the io.ktor.utils.io. prefix, falling back to the default
 * when it is absent, blocked by a SecurityException or not a number.
 */
package config

internal fun getIntProperty(name: String, defaultValue: Int): Int {
    var value: String? = null
    try {
        value = System.getProperty("io.ktor.utils.io.$name")
    } catch (_: SecurityException) {
    }
    if (value == null) return defaultValue
    return value.toIntOrNull() ?: defaultValue
}
