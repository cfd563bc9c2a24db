/*
 * Gson-mapped PK invitation message holding room id, text, invite type and a countdown that keeps
 * 15 when the JSON omits it.
 */
package cn.galbelor.live.controller.long_connection.actions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PKSystemInvitationAction {
    private var invitationCloseable = false

    @SerializedName("room_id")
    var roomId: Long = 0
    @SerializedName("message")
    var message: String? = null
    @SerializedName("countdown")
    var countdown = 15

    @SerializedName("invite_type")
    var inviteType: Int = 0

    /**
     * Reports closeable only when inviteType is 0; any other type yields false.
     */
    fun getInvitationCloseable()=inviteType==0

}
