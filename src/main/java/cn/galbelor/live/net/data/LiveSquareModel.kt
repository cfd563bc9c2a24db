/*
 * Holds one page of the live square list as Gson builds it from JSON: the rooms, the banner, the
 * live-time flag, the background image, game and recommended-room sections, and a page stamp.
 */
package cn.galbelor.live.net.data

import androidx.annotation.Keep

import cn.galbelor.live.tab.model.LiveSquareGameModel

import com.google.gson.annotations.SerializedName

@Keep
data class LiveSquareModel(
        @SerializedName("list")
        var list: List<LiveSquareItem>?,
        //轮播图
        @SerializedName("index_banner")
        var indexBanner: LiveBannerModel?,
        //是否为直播时间
        @SerializedName("is_live_time")
        var isLiveTime: Boolean?,
        //背景图
        @SerializedName("index_img_url")
        var indexImgUrl: String?,
        @SerializedName("more")
        var more: Int?,
        @SerializedName("silver_games")
        var silverGames: LiveSquareGameModel?,
        @SerializedName("is_new_audience")
        var isNewAudience: Boolean?,
        @SerializedName("recommend")
        var recommend: LiveRoomModel?,
        @SerializedName("page_stamp")
        var pageStamp: Long? = null
)
