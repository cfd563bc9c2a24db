package cn.galbelor.zuiyouLite.live.response

import k.m.d.t.c

/**
 * list is what LiveSquareViewModel publishes through its events LiveData.
 */
data class LiveSquareEventResponse(@c("activity_list") var list: List<LiveSquareEvent>)
