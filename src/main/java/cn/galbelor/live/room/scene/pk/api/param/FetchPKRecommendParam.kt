package cn.galbelor.live.room.scene.pk.api.param

import androidx.annotation.Keep

/**
 * 获取PK推荐列表参数
 * sid: 直播间ID
 */
@Keep
data class FetchPKRecommendParam(
    val sid: Long
)
