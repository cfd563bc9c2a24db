/*
 * One stream quality option; Gson reads its RTMP address from the JSON key rtmp_url.
 */
package cn.galbelor.live.video.quality.model

import com.google.gson.annotations.SerializedName

data class LiveStreamUrlModel(

    val level: Int, // 清晰度类型
    val name: String = "",
    @SerializedName("rtmp_url")
    var rtmpUrl: String = "",
    var selected: Boolean = false

)
