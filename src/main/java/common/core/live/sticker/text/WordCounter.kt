package common.core.live.sticker.text

/**
 * Counts text the way sticker text is limited: a wide character (CJK and the like, anything
 * beyond Latin-1) weighs [wideWeight], any other weighs [narrowWeight].
 */
object WordCounter {

    private fun weight(c: Char, wideWeight: Int, narrowWeight: Int): Int =
        if (c.code > 0xFF) wideWeight else narrowWeight

    @JvmStatic
    fun count(text: CharSequence?, wideWeight: Int, narrowWeight: Int): Int {
        if (text == null) return 0
        var total = 0
        for (c in text) total += weight(c, wideWeight, narrowWeight)
        return total
    }

    /** The longest start of [text] weighing at most [max], followed by [suffix] if anything was cut. */
    @JvmStatic
    fun truncate(text: String?, max: Int, wideWeight: Int, narrowWeight: Int, suffix: String): String {
        if (text == null) return ""
        var total = 0
        for (i in text.indices) {
            total += weight(text[i], wideWeight, narrowWeight)
            if (total > max) return text.substring(0, i) + suffix
        }
        return text
    }
}
