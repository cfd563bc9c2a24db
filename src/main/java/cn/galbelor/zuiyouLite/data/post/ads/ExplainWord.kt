/*
 * Describes one explain option attached to an ad, read by Gson, and picks the day or night icon
 * URL for the current theme.
 */
package cn.galbelor.zuiyouLite.data.post.ads

import androidx.annotation.Keep

import java.io.Serializable

import theme.NightModeManager

import com.google.gson.annotations.SerializedName

@Keep
class ExplainWord(
    @SerializedName("desc") var desc: String?,
    @SerializedName("icon") var icon: String?,
    @SerializedName("icon_night") var iconNight: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("is_selected") var isSelected: Boolean?,
    @SerializedName("name") var name: String?,
    @SerializedName("option_type") var optionType: Int?,
    @SerializedName("url") var url: String?
) : Serializable {
    /**
     * 夜间模式下返回夜间图标
     */
    fun adapterIcon(): String? {
        // In night mode the night icon is returned even when it is null; there is no fallback to
        // icon.
        return if (NightModeManager.isNightMode()) {
            iconNight
        } else icon
    }
}
