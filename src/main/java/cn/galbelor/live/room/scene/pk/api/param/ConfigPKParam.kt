/*
 * Body for configPK: it folds two switches into one switch_status code and sends it with pkId and
 * the room ID.
 */
package cn.galbelor.live.room.scene.pk.api.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The primary constructor is private, so callers must go through the Boolean one.
 */
@Keep
data class ConfigPKParam private constructor(
    @SerializedName("switch_status")
    val switchStatus: Int = STATUS_PK_DISALLOW,
    @SerializedName("pk_Id")
    val pkId: Int = 0,
    @SerializedName("from_sid")
    val sid: Long = 0
) {

    /**
     * The follower-only flag counts only when PK is allowed: (true, true) gives 2, (true, false)
     * gives 1, and (false, either) gives 0.
     */
    constructor(pkAllow: Boolean, pkOnlyFollower: Boolean, pkId: Int, sid: Long) : this(
        switchStatus = if (pkAllow) {
            if (pkOnlyFollower) STATUS_PK_ONLY_FOLLOWER
            else STATUS_PK_ALLOW
        } else {
            STATUS_PK_DISALLOW
        },
        pkId = pkId,
        sid = sid
    )

    companion object {
        const val STATUS_PK_DISALLOW = 0            // 关闭PK
        const val STATUS_PK_ALLOW = 1               // 开启PK功能
        const val STATUS_PK_ONLY_FOLLOWER = 2       // 仅关注者可以PK
    }
}
