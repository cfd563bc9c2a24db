/*
 * Loads recommended live rooms for a location into a loadable observable holder; set location
 * before calling fetchRecommend.
 */
package cn.galbelor.live.ui.views.recommend.vm

import androidx.lifecycle.ViewModel

import cn.galbelor.live.common.lifecycle.LoadableLiveData
import cn.galbelor.live.net.data.LiveSquareItem
import cn.galbelor.live.ui.views.recommend.api.RecommendLiveApi
import cn.galbelor.live.ui.views.recommend.api.param.FetchRecommendsParam

import app.live.core.net.http.HttpClient
import app.live.core.net.http.loadInto

class RecommendLiveViewModel : ViewModel() {

    /**
     * 位置
     */
    var location = ""

    /**
     * 推荐主播
     */
    val recommends = LoadableLiveData<List<LiveSquareItem>>()

    /**
     * Creates an API proxy on each call and sends the current location; a null list becomes an
     * empty list before loading.
     */
    fun fetchRecommend() {
        HttpClient.create(RecommendLiveApi::class.java)
            .fetchRecommendLive(FetchRecommendsParam(location))
            .map { it.list.orEmpty() }
            .loadInto(recommends, false)
    }
}
