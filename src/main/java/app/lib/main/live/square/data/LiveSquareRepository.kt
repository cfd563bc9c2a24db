package app.lib.main.live.square.data

import cn.galbelor.live.tab.model.LiveSquareFilterModel
import common.live.core.bridge.ApiClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The tabs of the live square, from the live module's settings; none when they can't be had.
 */
class LiveSquareRepository {

    fun loadTabs(callback: (List<LiveSquareFilterModel>) -> Unit) {
        ApiClient.getLiveRoomApi().getLiveConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ApiClient.liveConfig = it
                callback(it.squareTabs.orEmpty())
            }, { callback(emptyList()) })
    }
}
