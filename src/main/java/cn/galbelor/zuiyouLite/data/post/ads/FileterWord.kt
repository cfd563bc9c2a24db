/*
 * Describes one option in an ad's filter menu, read by Gson, with flags for its option type, a
 * theme-dependent icon and optional sub-options of type Option.
 */
package cn.galbelor.zuiyouLite.data.post.ads

import androidx.annotation.Keep

import java.io.Serializable

import theme.NightModeManager

import com.google.gson.annotations.SerializedName

@Keep
class FileterWord(
    @SerializedName("id") var id: Int?=null,
    @SerializedName("name") var name: String?=null,
    @SerializedName("desc") var desc: String?,
    // 1 不感兴趣 2举报广告 3 隐私
    @SerializedName("option_type") var option_type: Int?=null,
    @SerializedName("icon") var icon: String?=null,
    @SerializedName("icon_night") var icon_night: String?=null,
    @SerializedName("url") var url: String?=null,
    @SerializedName("sub_options") var sub_options: List<Option>?=null
) : Serializable {

    /**
     * 获取类型
     */
    val isNoInterested: Boolean get() = option_type == 1
    /**
     * All three flags are false when option_type is null or outside 1 to 3.
     */
    val isReport: Boolean get() = option_type == 2
    val isPrivacy: Boolean get() = option_type == 3

    /**
     * 夜间模式下返回夜间图标
     */
    fun adapterIcon(): String? {
        // A null night icon is returned as is in night mode, with no fallback to icon.
        return if (NightModeManager.isNightMode()) {
            icon_night
        } else icon
    }
}
