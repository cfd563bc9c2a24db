/*
 * Gson-mapped vote or task card: texts, ids, an entrance value, a list of ButtonOne and
 * pass-through data, plus timing fields whose defaults apply when the JSON omits them.
 */
package cn.galbelor.zuiyouLite.data.post

import java.io.Serializable
import java.util.concurrent.TimeUnit

import com.google.gson.annotations.SerializedName

class PostVoteInfoSt : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("task_id")
    var taskId: String? = null

    @SerializedName("task_type")
    var type: String? = null

    @SerializedName("h5")
    var entrance: String? = null

    @SerializedName("buttons")
    var buttons: ArrayList<ButtonOne>? = null

    @SerializedName("trans_data")
    var transData: Map<String, Any>? = null

    /**
     * 任务展示的时间
     */
    @SerializedName("time_show_start")
    var timeShowStart: Long = Long.MAX_VALUE

    /**
     * Defaults to 60 minutes, that is 3,600,000 ms, while the start time defaults to
     * Long.MAX_VALUE.
     */
    @SerializedName("time_show_interval")
    var timeShowInterval: Long = TimeUnit.MINUTES.toMillis(60L)

    @SerializedName("time_show_display")
    var timeShowDisplay: Long = 0
}
