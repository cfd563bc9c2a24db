/*
 * Immutable live session record built by Gson from JSON, nesting a member object and cover URLs.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveSessionInfo(
    val cover: Long,
    @SerializedName("h_did")
    val did: String,
    val heat: Long,
    val id: Long,
    @SerializedName("live_on")
    val liveOn: Long,
    @SerializedName("member")
    val liveMemberInfo: LiveMemberInfo,
    val mid: Long,
    @SerializedName("rtmp_url")
    val rtmpUrl: String,
    @SerializedName("start_time")
    val startTime: Long,
    val title: String,
    @SerializedName("cover_urls")
    val coverUrls: CoverUrls
)
