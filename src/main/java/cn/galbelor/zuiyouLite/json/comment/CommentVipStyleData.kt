/*
 * Holds the display style of a comment's VIP decoration, mapped by Gson from snake_case JSON keys.
 * When built in Kotlin without them, level and value default to 0.
 */
package cn.galbelor.zuiyouLite.json.comment

import com.google.gson.annotations.SerializedName

data class CommentVipStyleData(
    @SerializedName("img_url")
    val imageUrl: String?,
    @SerializedName("badge_url")
    val tipImg: String?,

    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("card_name")
    val cardName: String?,
    @SerializedName("level")
    val level: Int? = 0,
    @SerializedName("value")
    val value: Long? = 0,
)
