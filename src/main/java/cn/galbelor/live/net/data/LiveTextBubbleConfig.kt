/*
 * Text bubble style read from JSON: background and border color strings and an icon URL.
 */
package cn.galbelor.live.net.data

import com.google.gson.annotations.SerializedName

data class LiveTextBubbleConfig(
        @SerializedName("bubble_bg_color")
        val bgColor: String,
        @SerializedName("bubble_border_color")
        val borderColor: String,
        @SerializedName("bubble_icon_url")
        val rightIcon: String
)
