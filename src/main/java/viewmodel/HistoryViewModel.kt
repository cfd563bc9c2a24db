/*
 * Loads the history list page by page: HistoryManager gives the post ids for the current offset,
 * and the server turns them into posts. The request runs on the io scheduler and reports on the
 * main thread. The offset moves forward only when a page arrives, so a failed load asks for the
 * same page again.
 */
package viewmodel

import app.net.apiconfig.ApiClient
import cn.galbelor.zuiyouLite.feature.history.HistoryManager
import cn.galbelor.zuiyouLite.feature.history.net.HistoryServices
import cn.galbelor.zuiyouLite.json.post.PostUtil
import cn.galbelor.zuiyouLite.ui.me.post.PostListModel
import org.json.JSONArray
import org.json.JSONObject
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The history list: HistoryManager pages the viewed post ids (20 a page), the server gives the
 * posts of each page's ids.
 */
class HistoryViewModel : PostListModel() {

    /** Where the next page of ids starts; 0 before the first page. */
    private var offset = 0

    override fun loadFirstPage(loadListener: LoadListener) {
        offset = 0
        loadNextPage(loadListener)
    }

    override fun loadNextPage(loadListener: LoadListener) {
        val page = HistoryManager.loadPage(offset)
        // Taken before the request, so a page loaded from offset 0 is reported as a refresh.
        val isRefresh = offset == 0
        if (page == null) {
            // No page of ids means nothing more to show: the listener gets an empty list with
            // hasMore false.
            loadListener.onSuccess(emptyList(), false, isRefresh)
            return
        }
        ApiClient.create(HistoryServices::class.java)
            .getPostsByPids(JSONObject().put("pids", JSONArray(page.pids)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JSONObject> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    loadListener.onFailure(e)
                }

                override fun onNext(json: JSONObject) {
                    // Moves forward only on success, to the offset HistoryManager returned with
                    // this page.
                    offset = page.offset
                    loadListener.onSuccess(PostUtil.convertToPostList(json.optJSONArray("list")), page.hasMore, isRefresh)
                }
            })
    }
}
