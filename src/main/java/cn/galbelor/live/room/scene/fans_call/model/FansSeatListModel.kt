/*
 * Holds the two fan call seats read from JSON keys "1" and "2", and derives seat state for the
 * current viewer.
 */
package cn.galbelor.live.room.scene.fans_call.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import common.live.core.bridge.Live

@Keep
class FansSeatListModel {

    @SerializedName("1")
    var seatOne: FansCallModel? = null

    @SerializedName("2")
    var seatTwo: FansCallModel? = null

    var amIAFans: Boolean = false
        get() = (seatOne?.fans?.mid == Live.getAppBridge().mine()?.mid || seatTwo?.fans?.mid == Live.getAppBridge().mine()?.mid)

    /**
     * Falls back to seat two's id when seat one's is null or empty.
     */
    var fansCallMixStreamId: String? = null
        get() = (if (!seatOne?.streamIdForViewer.isNullOrEmpty()) seatOne?.streamIdForViewer else seatTwo?.streamIdForViewer)
}
