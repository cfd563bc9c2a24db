package cn.galbelor.live.ui.game.dailytask

import com.google.gson.annotations.SerializedName

/** The daily task entrance at the top of a room should pulse for a while (message 1302). */
class DailyTaskTopEntranceBreathAction {
    @SerializedName("duration")
    var duration: Long = 0
    @SerializedName("title")
    var title: String? = null
}
