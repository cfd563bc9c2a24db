/*
 * Gson model of whether publishing games is supported, with the games listed under "game_infos".
 */
package cn.galbelor.live.room.type.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublishGameConfig(
    val supported: Boolean = false,
    @SerializedName("game_infos")
    val games: List<GameInfo>? = null
)
