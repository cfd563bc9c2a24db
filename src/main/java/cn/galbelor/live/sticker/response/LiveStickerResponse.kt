/*
 * Gson fills list from a JSON key named list, since no SerializedName annotation renames it.
 */
package cn.galbelor.live.sticker.response

data class LiveStickerResponse(
    var list: MutableList<LiveSticker>?
)
