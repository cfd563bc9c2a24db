/*
 * Pairs the liveAspect_low and liveOrigin url lists under these exact field names.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

@Keep
data class LiveAvatarUrls(
    val liveAspect_low: LiveAspectLow,
    val liveOrigin: LiveOrigin
)
