/*
 * Holds the liveOrigin url list that LiveAvatarUrls pairs with liveAspect_low.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

@Keep
data class LiveOrigin(
    val urls: List<String>
)
