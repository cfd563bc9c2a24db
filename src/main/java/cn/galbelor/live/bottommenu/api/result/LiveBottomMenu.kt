/*
 * One menu entry read from JSON, with link, pos and belong mapped to clearer names. The adapter
 * reads showBadge, badgeNumber and iconAlpha to draw each entry's badge and dimming.
 */
package cn.galbelor.live.bottommenu.api.result

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveBottomMenu(
    val id: Long?,
    val name: String?,
    @SerializedName("namech")
    val nameCn: String?,
    val icon: List<String>?,
    @SerializedName("link")
    val url: String?,
    @SerializedName("pos")
    val position: Int?,
    @SerializedName("belong")
    val titlesIndex: Int?,
    var showBadge: Boolean?,
    var badgeNumber: Int?,
    var iconAlpha: Float?
)
