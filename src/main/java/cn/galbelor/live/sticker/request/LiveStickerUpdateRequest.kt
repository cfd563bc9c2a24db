/*
 * Carries the fields for updating a sticker: Gson uses sticker_-prefixed keys for most of them,
 * while sid and status keep bare keys.
 */
package cn.galbelor.live.sticker.request

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every constructor argument must be passed, even when it is null.
 */
data class LiveStickerUpdateRequest(
    @SerializedName("sid")
    var sId: Long?,
    @SerializedName("sticker_id")
    var stickerId: Long?,
    @SerializedName("sticker_x")
    var x: Float?,
    @SerializedName("sticker_y")
    var y: Float?,
    @SerializedName("sticker_title")
    var title: String?,
    @SerializedName("sticker_titlecolor")
    var titleColor: String?,
    @SerializedName("sticker_picurl")
    var image: String?,
    @SerializedName("sticker_type")
    var type: Long?,
    @SerializedName("status")
    var status: Long?,
)
