/*
 * Loads a paged list of fans-call applications for one sid, accumulating the rows in dataSet and
 * publishing total and paging state through LiveData. refresh starts again from offset 0 and
 * replaces the list, while loadMore appends from the offset committed by the last successful page.
 * Both requests send pendingPagingParam, and pagingParam keeps the confirmed offset, which changes
 * only on success. A refresh cancels a running load-more, but loadMore is ignored while a refresh
 * or another load-more is in progress.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import androidx.lifecycle.MutableLiveData

import cn.galbelor.live.common.lifecycle.BaseRx1ViewModel
import cn.galbelor.live.common.paging.LivePagingResult
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.FetchApplicationListParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel

import rx.Subscription

import app.live.core.net.http.ApiCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bindCallback
import lib.live.base.common.paging.PagingState

// Paging states: 0 idle, 1 refreshing, 2/3 refresh succeeded/failed, 4 loading more, 5/6 loading more succeeded/failed
class ApplicationListViewModel(var sid: Long = 0L) : BaseRx1ViewModel() {

    val total = MutableLiveData(0L)
    val dataSet = ArrayList<FansCallModel>()
    val pagingState = MutableLiveData(PagingState(0, false))

    /**
     * Confirmed offset for the next page, moved only after a successful response; e.g. a refresh
     * returning 20 rows sets it to 20, and a following page of 15 makes it 35.
     */
    private val pagingParam = FetchApplicationListParam(sid)
    /**
     * The object actually sent to the server; its offset is copied from pagingParam for load-more
     * or zeroed for refresh just before each call.
     */
    private val pendingPagingParam = FetchApplicationListParam(sid)

    private var moreSubscription: Subscription? = null

    fun loadMore() {
        // Rejects a second load-more and any load-more during a refresh, so two responses never
        // append to dataSet at the same time.
        if (pagingState.value?.state == 4 ||
            pagingState.value?.state == 1) {
            return
        }
        pendingPagingParam.offset = pagingParam.offset
        pagingState.value = pagingState.value?.withState(4)
        moreSubscription = bindCallback(
            HttpClient.create(FansCallApi::class.java).fetchFansCallApplicationList(pendingPagingParam),
            object : ApiCallback<LivePagingResult<FansCallModel>> {
                override fun onSuccess(data: LivePagingResult<FansCallModel>) {
                    data.dateSet?.let { dataSet.addAll(it) }
                    total.value = data.total
                    // Built from the offset the request was sent with, plus the number of rows
                    // that came back.
                    pagingParam.offset = pendingPagingParam.offset + (data.dateSet?.size ?: 0)
                    pagingState.value = PagingState(5, data.hasMore)
                }

                override fun onFailure(error: Throwable) {
                    pagingState.value = pagingState.value?.withState(6)
                }
            }
        )
        // Registered so it is disposed with the view model; the reference is also kept so refresh
        // can cancel it.
        addSubscription(moreSubscription!!)
    }

    fun refresh() {
        if (pagingState.value?.state == 1) return
        // Cancels the running load-more so its late result cannot append old rows onto the
        // refreshed list.
        if (pagingState.value?.state == 4) {
            moreSubscription?.let { unsubscribe(it) }
            moreSubscription = null
        }

        // reset offset
        pendingPagingParam.offset = 0
        pagingState.value = pagingState.value?.withState(1)
        val refreshSubscription = bindCallback(
            HttpClient.create(FansCallApi::class.java).fetchFansCallApplicationList(pendingPagingParam),
            object : ApiCallback<LivePagingResult<FansCallModel>> {
                override fun onSuccess(data: LivePagingResult<FansCallModel>) {
                    // The list is cleared only on success, so a failed refresh leaves the previous
                    // rows in place.
                    dataSet.clear()
                    data.dateSet?.let { dataSet.addAll(it) }
                    total.value = data.total
                    // After a refresh the offset restarts at the size of the first page.
                    pagingParam.offset = (data.dateSet?.size ?: 0)
                    pagingState.value = PagingState(2, data.hasMore)
                }

                override fun onFailure(error: Throwable) {
                    pagingState.value = pagingState.value?.withState(3)
                }
            }
        )
        addSubscription(refreshSubscription)
    }
}
