/*
 * Gson model of a game, where the JSON key "preview" fills `cover`. Defaults give an empty string
 * or zero for any missing field.
 */
package cn.galbelor.live.room.type.game.model

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveBoxModel
import com.google.gson.annotations.SerializedName

@Keep
data class GameInfo(
    val id: Long = 0,
    val name: String = "",
    val icon: String = "",
    @SerializedName("preview")
    val cover: String = "",
    val rule: String = "",
    val url: String = ""
) {
    /**
     * `id` is truncated to Int. The icon, not the cover, becomes the single entry in `covers`.
     */
    fun toBox(): LiveBoxModel {
        val box = LiveBoxModel()
        box.id = id.toInt()
        box.title = name
        box.covers =arrayOf(icon)
        box.link = url
        return box
    }
}
