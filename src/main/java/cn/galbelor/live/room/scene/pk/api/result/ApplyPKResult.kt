/*
 * Gson-mapped reply to a PK application, holding the server time, the pkId the server assigned and
 * the wait time.
 */
package cn.galbelor.live.room.scene.pk.api.result

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApplyPKResult {
    @SerializedName("t")
    var time = 0L

    /**
     * 申请PK，服务器分配的PkId
     */
    @SerializedName("pk_id")
    var pkId = 0

    /**
     * 等待对方操作的时间
     */
    @SerializedName("wait_time")
    var waitTime = 0L
}
