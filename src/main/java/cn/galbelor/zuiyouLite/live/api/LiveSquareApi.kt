package cn.galbelor.zuiyouLite.live.api

import cn.galbelor.zuiyouLite.live.response.LiveSquareEventResponse
import x.w.o_2
import y.d

/**
 * Endpoint for the live square activity list, created through HttpClient.create.
 */
interface LiveSquareApi {
    @o_2("/room/index_act")
    fun getLiveSquareEvents():
            d<LiveSquareEventResponse>
}
