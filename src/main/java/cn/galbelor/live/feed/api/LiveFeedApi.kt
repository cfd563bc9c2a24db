package cn.galbelor.live.feed.api

import x.w.o_2
import y.d

interface LiveFeedApi {

    /**
     * Response body is parsed into LiveSquareEventResponse, whose activity_list becomes list.
     */
    @o_2("/room/index_act")
    fun getLiveSquareEvents(): d<LiveSquareEventResponse>
}
