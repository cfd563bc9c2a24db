/*
 * Gson wrapper mapping the JSON field activity_list onto the event list.
 */
package cn.galbelor.live.feed.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveSquareEventResponse(@SerializedName("activity_list") var list: List<LiveSquareEvent>)
