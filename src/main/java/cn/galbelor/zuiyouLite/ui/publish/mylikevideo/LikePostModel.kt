/*
 * Fetches the current account's liked-video posts page by page on the IO scheduler and delivers
 * results to a LoadCallback on AppScheduler's scheduler. loadMyLikedVideoPostServerValue fetches
 * the first page with an empty cursor, and appendMyLikedVideoPostList fetches the next one with
 * the cursor stored from the last success. Both overwrite that cursor after a successful response.
 */
package cn.galbelor.zuiyouLite.ui.publish.mylikevideo

import androidx.lifecycle.ViewModel
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate
import cn.galbelor.zuiyouLite.feature.account.Account
import app.data.callback.PostContent
import rx.schedulers.Schedulers
import app.post.request.PostListRequest
import app.task.scheduler.AppScheduler

class LikePostModel : ViewModel() {
    interface LoadCallback {
        fun onLoaded(posts: List<PostContent>?, hasMore: Boolean)
        fun onLoadFailed()
    }

    /**
     * Paging cursor from the last successful response; it is null until one arrives and is set
     * only after onLoaded returns.
     */
    private var nextCb: String? = null
    private val DEFAULT_NEXT_CB = ""
    private val postListApi = PostListRequest()

    fun appendMyLikedVideoPostList(loadCallback: LoadCallback) {
        // A response with an empty array still counts as loaded here, whereas the first-page load
        // treats it as a failure.
        postListApi.loadLikeVideoPosts(Account.INSTANCE.getUserId(), nextCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe({ data ->
                    if (data != null && data.jsonArray != null) {
                        loadCallback.onLoaded(data.postVisitableList(), data.more == 1)
                        nextCb = data.nextCb
                    } else {
                        loadCallback.onLoadFailed()
                    }
                }) { throwable: Throwable? ->
                    CrashReportDelegate.reportException(throwable)
                    loadCallback.onLoadFailed()
                }
    }

    fun loadMyLikedVideoPostServerValue(loadCallback: LoadCallback?) {
        postListApi.loadLikeVideoPosts(Account.INSTANCE.getUserId(), DEFAULT_NEXT_CB)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe({ data ->
                    if (data != null && data.jsonArray != null && data.jsonArray.length() != 0) {
                        loadCallback?.onLoaded(data.postVisitableList(), data.more == 1)
                        nextCb = data.nextCb
                    } else {
                        loadCallback?.onLoadFailed()
                    }
                }, { t ->
                    CrashReportDelegate.reportException(t)

                    loadCallback?.onLoadFailed()
                })
    }
}
