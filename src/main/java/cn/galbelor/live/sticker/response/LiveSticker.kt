/*
 * Gson maps one sticker JSON object onto nullable string properties through sticker_-prefixed
 * keys.
 */
package cn.galbelor.live.sticker.response

import com.google.gson.annotations.SerializedName

/**
 * Id and type are strings here, whereas LiveStickerUpdateRequest carries them as Long.
 */
data class LiveSticker(
    @SerializedName("sticker_id")
    var id: String?,
    @SerializedName("sticker_title")
    var title: String?,
    @SerializedName("sticker_titlecolor")
    var titleColor: String?,
    @SerializedName("sticker_picurl")
    var image: String?,
    @SerializedName("sticker_type")
    var type: String?,
    @SerializedName("sticker_thumbnail")
    var thumbnail: String?
)
