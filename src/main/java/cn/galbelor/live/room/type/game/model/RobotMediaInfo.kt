/*
 * Gson model of audio, picture and video items, with a start timestamp read from "start_ts". Each
 * list is null when absent.
 */
package cn.galbelor.live.room.type.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RobotMediaInfo(
    @SerializedName("start_ts")
    val startTime: Long = 0,
    val audios: List<MediaItem>? = null,
    val pics: List<MediaItem>? = null,
    val videos: List<MediaItem>? = null
) {
    @Keep
    data class MediaItem(
        val name: String,
        val comment: String,
        val url: String,
        val duration: Long = 0,
    )
}
