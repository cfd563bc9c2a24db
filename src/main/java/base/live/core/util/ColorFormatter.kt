package base.live.core.util

/**
 * Colours as the server writes them ("ff8800", "#ff8800", "0xFF8800", "#80ff8800") made into
 * what Color.parseColor reads; null when there is nothing.
 */
object ColorFormatter {
    @JvmStatic
    fun normalize(color: String?): String? {
        var c = color?.trim() ?: return null
        if (c.isEmpty()) return null
        if (c.startsWith("0x", ignoreCase = true)) c = c.substring(2)
        return if (c.startsWith("#")) c else "#$c"
    }
}
