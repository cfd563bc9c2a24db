package cn.galbelor.zuiyouLite.data.post.live

/**
 * Holds the member's cover image source and is reached through LiveMemberInfo.coverUrls.
 */
data class CoverUrls(val origin: Origin) {
    /** The first origin url, the one a cover shows; null when none came. */
    val url: String?
        get() = origin?.urls?.firstOrNull()
}
