/*
 * Request body for a fan applying to call, carrying sid and mode.
 */
package cn.galbelor.live.room.scene.fans_call.api.param

import androidx.annotation.Keep

@Keep
data class FansApplyCallParam(
    val sid: Long = 0L,
    val mode: Int = 0
)
