/*
 * Gson model of a task entry whose fields default when the JSON lacks them; isPeopleAnchor is true
 * only when anchorType equals 1.
 */
package cn.galbelor.live.net.data

import com.google.gson.annotations.SerializedName

data class LiveNoviceTaskModel(
    @SerializedName("jump_url")
    var jumpUrl: String = "",
    @SerializedName("anchor_type")
    var anchorType: Int = 0,
    @SerializedName("redpoint_count")
    var taskBadge: Int = 0,
) {
    val isPeopleAnchor: Boolean get() = anchorType == ANCHOR_TYPE_PEOPLE

    companion object {
        //anchor_type=1代表真人主播
        const val ANCHOR_TYPE_PEOPLE = 1
    }
}
