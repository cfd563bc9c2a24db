/*
 * Gson-mapped payload for a matched PK: the session, the opposing user, PK and punishment
 * durations, the PK id, target identifiers and name, and the remaining time.
 */
package cn.galbelor.live.controller.long_connection.actions

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import com.google.gson.annotations.SerializedName

@Keep
class PKSystemMatchedAction {

    @SerializedName("session")
    var session: PKSystemSession? = null

    @SerializedName("member")
    var pkTargetUser: LiveUserSimpleInfo? = null

    @SerializedName("pk_duration")
    var pkDuration: Long = 0

    @SerializedName("punish_duration")
    var punishDuration: Long = 0

    @SerializedName("pk_id")
    var pkId: Int = 0

    @SerializedName("target_sid")
    var targetSid: Int = 0

    @SerializedName("target_mid")
    var targetMid: Int = 0

    /**
     * Stays an empty string rather than null when the JSON lacks target_name, because Gson runs
     * the no-arg constructor first.
     */
    @SerializedName("target_name")
    var targetName:String = ""

    @SerializedName("left_time")
    var leftTime: Long = 0
}
