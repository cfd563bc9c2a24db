/*
 * Paged recommendation list for the fan call feature, backed by FansCallApi. Two parameter objects
 * are used: pagingParam holds the offset of data already committed, and pendingPagingParam is the
 * one sent with each request. The offset is committed only on success, so a failed load-more
 * retries from the same offset. The pagingState codes decide which calls may run: refresh ignores
 * a running refresh and cancels a running load-more, while loadMore yields to both.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.common.lifecycle.BaseRx1ViewModel
import cn.galbelor.live.common.paging.LivePagingResult
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.FetchRecommendListParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import app.live.core.net.http.HttpClient
import app.live.core.net.ResultCallback
import app.live.core.net.http.subscribeWith
import lib.live.base.common.paging.PagingState
import rx.Subscription

class RecommendListViewModel(val sid: Long = 0L) : BaseRx1ViewModel() {

    private val pagingParam = FetchRecommendListParam(sid)
    /**
     * Reused by every request; a refresh resets its offset to 0, which does not change pagingParam
     * until that refresh succeeds.
     */
    private val pendingPagingParam = FetchRecommendListParam(sid)
    /**
     * Kept so that refresh can cancel a load-more that is still in flight.
     */
    private var moreSubscription: Subscription? = null

    val total: MutableLiveData<Long> = MutableLiveData(0)

    val dataSet: ArrayList<LiveUserSimpleInfo> = ArrayList()
    val pagingState: MutableLiveData<PagingState> = MutableLiveData(PagingState(0, false))

    fun loadMore() {

        val state = pagingState.value?.currentState()

        // a refresh or another load-more is already running
        if (state == 1 || state == 4) {
            return
        }

        // Copies the committed offset into the request object. Example: 20 items loaded means the
        // request asks from offset 20.
        pendingPagingParam.offset = pagingParam.offset

        // The busy state is set before the request starts, so a second loadMore returns early.
        pagingState.value = pagingState.value?.withState(4)

        moreSubscription =
            HttpClient.create(FansCallApi::class.java).fetchFansCallRecommendList(
                pendingPagingParam
            ).subscribeWith(object : ResultCallback<LivePagingResult<LiveUserSimpleInfo>>() {
                override fun onSuccess(data: LivePagingResult<LiveUserSimpleInfo>) {

                    data.dateSet?.let {
                        dataSet.addAll(it)
                    }

                    total.value = data.total

                    // Advances by the number of items received. Example: offset 20 plus a page of
                    // 10 gives 30; a null or empty page leaves the offset at 20.
                    pagingParam.offset = pendingPagingParam.offset + (data?.dateSet?.size
                        ?: 0)

                    // The state object is replaced, and hasMore comes from the server.
                    pagingState.value = PagingState(5, data.hasMore)
                }

                override fun onFailure(error: Throwable) {

                    // Only the state changes, so pagingParam.offset stays where it was for a
                    // retry.
                    pagingState.value = pagingState.value?.withState(6)
                }

            })

        moreSubscription!!.apply {
            addSubscription(this)
        }
    }

    fun refresh() {

        val state = pagingState.value?.currentState()

        // Refresh is not restarted while one is running.
        if (state == 1) {
            return
        }

        // a running load-more is cancelled before refreshing
        if (state == 4) {
            moreSubscription?.let {
                unsubscribe(it)
            }
            moreSubscription = null
        }

        pendingPagingParam.offset = 0

        pagingState.value = pagingState.value?.withState(1)

        HttpClient.create(FansCallApi::class.java).fetchFansCallRecommendList(
            pendingPagingParam
        ).subscribeWith(object : ResultCallback<LivePagingResult<LiveUserSimpleInfo>>() {
            override fun onSuccess(data: LivePagingResult<LiveUserSimpleInfo>) {

                // The list is cleared only on success, so a failed refresh keeps the old items.
                dataSet.clear()

                data.dateSet?.let {
                    dataSet.addAll(it)
                }

                total.value = data.total

                // The committed offset becomes the first page's size. Example: 15 items gives 15.
                pagingParam.offset = data?.dateSet?.size ?: 0

                pagingState.value = PagingState(2, data.hasMore)
            }

            override fun onFailure(error: Throwable) {
                pagingState.value = pagingState.value?.withState(3)
            }

        }).apply {
            addSubscription(this)
        }

    }

    fun remove(fansCall: FansCallModel) {

        var pos = -1


        // Finds the index of the first entry whose mid matches the fan's mid; later matches are
        // skipped.
        dataSet.forEachIndexed { index, it ->
            if (pos < 0 && it.mid == fansCall.fans?.mid) {
                pos = index
                return@forEachIndexed
            }
        }

        if (pos >= 0) {
            dataSet.removeAt(pos)
        }

        // State 2 is posted even when no entry matched, so observers redraw; total is not changed.
        pagingState.value = pagingState.value?.withState(2)

    }
}
