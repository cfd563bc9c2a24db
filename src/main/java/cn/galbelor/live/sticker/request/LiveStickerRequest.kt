/*
 * Gson maps the mid and sticker_type JSON keys onto these nullable request properties.
 */
package cn.galbelor.live.sticker.request

import com.google.gson.annotations.SerializedName

data class LiveStickerRequest(
    @SerializedName("mid")
    var mId: Long?,
    @SerializedName("sticker_type")
    var stickerType: Int?
)
