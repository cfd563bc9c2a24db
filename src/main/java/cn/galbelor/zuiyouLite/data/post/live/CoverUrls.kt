package cn.galbelor.zuiyouLite.data.post.live

/**
 * Holds the member's cover image source and is reached through LiveMemberInfo.coverUrls.
 */
data class CoverUrls(val origin: Origin)
