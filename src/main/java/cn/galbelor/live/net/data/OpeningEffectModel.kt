/*
 * Holds the avatar border animation URL read from JSON.
 */
package cn.galbelor.live.net.data

import com.google.gson.annotations.SerializedName

data class OpeningEffectModel(
        @SerializedName("avatar_border_ani_url")
        val avatarBorderAnimUrl: String
)
