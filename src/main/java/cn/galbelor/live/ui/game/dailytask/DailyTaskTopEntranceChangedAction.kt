package cn.galbelor.live.ui.game.dailytask

import com.google.gson.annotations.SerializedName

/** The daily task entrance at the top of a room changed its title, icon or link (message 1301). */
class DailyTaskTopEntranceChangedAction {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("rank")
    var rank: Int = 0
}
