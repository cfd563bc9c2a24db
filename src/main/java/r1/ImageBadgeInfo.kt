package r1

/**
 * The "Ad" badge drawn on an ad's image: its text and corner (0 top-left .. 3 bottom-right).
 */
class ImageBadgeInfo(
    var text: String = "Ad",
    var corner: Int = 0
)
