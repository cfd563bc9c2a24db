/*
 * Gson-mapped PK configuration flags, where pkSystemEnable is read from the pk_match_status key
 * and defaults to false.
 */
package cn.galbelor.live.room.scene.pk.api.result

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PKConfigModel {
    @SerializedName("switch_status")
    var switchStatus = 0

    /**
     * PK匹配系统是否开启
     */
    @SerializedName("pk_match_status")
    var pkSystemEnable = false
}
