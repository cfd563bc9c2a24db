/*
 * Response wrapper whose Gson-mapped activity_list field holds the live square events.
 */
package cn.galbelor.zuiyouLite.live.response

import com.google.gson.annotations.SerializedName

data class LiveSquareEventResponse(@SerializedName("activity_list") var list: List<LiveSquareEvent>)
