package common.core.live.sticker.model

import com.google.gson.annotations.SerializedName

/**
 * The stickers an anchor placed on the room: each has a type (1 plain image, 2 single-line text
 * on an image, 3 multi-line text on an image), its image, text and position as a share of the
 * room's width and height.
 */
class StickerInfo {
    @SerializedName("stickers")
    var items: MutableList<Item>? = null

    class Item(@SerializedName("type") var type: Int) {
        @SerializedName("id")
        var id: String? = null
        @SerializedName("image")
        var image: String? = null
        @SerializedName("text")
        var text: String? = null
        @SerializedName("text_color")
        var textColor: String? = null
        @SerializedName("x_rate")
        var xRate: Float = 0f
        @SerializedName("y_rate")
        var yRate: Float = 0f
    }
}
