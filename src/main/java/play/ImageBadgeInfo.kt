package play

/**
 * One live stream for the feed's live player: the member it belongs to, the stream url and the
 * position to start from.
 */
class ImageBadgeInfo(
    val id: Long,
    val url: String?,
    val startPosition: Long
)
