/*
 * Gson model for a game entrance block: title, subtitle, link and badge count, plus a list of
 * games. SerializedName maps the JSON keys that differ from the field names, such as list,
 * dailytask_num, img_url, bt and et.
 */
package cn.galbelor.live.tab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveSquareGameModel(
    @SerializedName("list")
    var games: List<GameModel>? = null,
    val url: String,
    @SerializedName("dailytask_num")
    val badgeNum: Int = 0,
    val title: String,
    val subtitle: String
) {

    @Keep
    data class GameModel(
        @SerializedName("img_url")
        val img: String,
        val link: String,
        val name: String,
        @SerializedName("bt")
        val beginTime: Long = 0,
        @SerializedName("et")
        val endTime: Long = 0,
        val type: Int = 0,
        val config: Int = 0,
    val num: Int = 0
    )
}
