/*
 * Gson model of a live room session with all fields nullable, kept from shrinking by @Keep; the
 * companion constants give the liveStreamType values 1 for CDN and 0 for RTMP.
 */
package cn.galbelor.live.net.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveRoomSession(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("mid")
    var mid: Long?,
    @SerializedName("rtmp_url")
    var rtmpUrl: String?,
    @SerializedName("pk_id")
    var pkId: Int?,
    @SerializedName("pk_state")
    var pkState: Int?,
    @SerializedName("live_stream_type")
    var liveStreamType: Int?,
    @SerializedName("live_on")
    var liveOn: Int?,
) {
    companion object {
        const val LIVE_STREAM_TYPE_CDN = 1
        const val LIVE_STREAM_TYPE_RTMP = 0
    }
}
