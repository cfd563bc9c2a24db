/*
 * Gson response body for recommended live rooms.
 */
package cn.galbelor.live.ui.views.recommend.api.result

import cn.galbelor.live.net.data.LiveSquareItem

import com.google.gson.annotations.SerializedName

class RecommendLiveResult {
    /**
     * Stays empty when the key is absent, but an explicit null leaves it null, so readers call
     * orEmpty.
     */
    @SerializedName("list")
    var list: List<LiveSquareItem>? = emptyList()
}
