package cn.galbelor.live.controller.long_connection.actions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The system found no PK match (message 1005): the PK and target it was for and the countdown left.
 */
@Keep
class PKSystemMatchFailedAction {

    @SerializedName("room_id")
    var roomId: Long = 0

    @SerializedName("pk_id")
    var pkId: Int = 0

    @SerializedName("target_sid")
    var targetSid: Long = 0

    @SerializedName("target_mid")
    var targetMid: Long = 0

    @SerializedName("target_name")
    var targetName: String = ""

    @SerializedName("countdown")
    var countdown: Long = 0
}
