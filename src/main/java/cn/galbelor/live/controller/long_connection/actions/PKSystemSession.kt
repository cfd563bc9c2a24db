/*
 * Gson-mapped PK session state, where sid uses its own name as the JSON key, unlike pk_id and
 * pk_state.
 */
package cn.galbelor.live.controller.long_connection.actions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PKSystemSession constructor(
        var sid: Long = 0,
        @SerializedName("pk_id")
        var pkId: Int = 0,
        @SerializedName("pk_state")
        var pkState: Int = 0
)
