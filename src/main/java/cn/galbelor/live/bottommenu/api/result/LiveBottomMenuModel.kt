/*
 * Menu response: entries under "settings", section titles under "belongs" and an integer "has_new"
 * flag.
 */
package cn.galbelor.live.bottommenu.api.result

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveBottomMenuModel(
    @SerializedName("settings")
    var menus: MutableList<LiveBottomMenu>?,
    @SerializedName("belongs")
    val menuTitles: MutableList<String>?,
    @SerializedName("has_new")
    var isUpdated: Int?
)
