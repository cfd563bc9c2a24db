/*
 * Paged request for the recommend list, adding sid to LivePagingParam's paging fields.
 */
package cn.galbelor.live.room.scene.fans_call.api.param

import androidx.annotation.Keep
import cn.galbelor.live.common.paging.LivePagingParam

@Keep
class FetchRecommendListParam(
    val sid: Long = 0L
) : LivePagingParam()
