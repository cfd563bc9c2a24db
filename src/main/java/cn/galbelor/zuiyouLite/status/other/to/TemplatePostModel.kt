/*
 * Loads posts made from a template page by page and reports each result to a LoadCallback. A
 * request runs on the io scheduler. The response is mapped on the main thread, where the cursor
 * and hasMore are updated before the callback runs. Request errors are logged and reported as
 * failures.
 */
package cn.galbelor.zuiyouLite.status.other.to

import androidx.lifecycle.ViewModel
import analytics.log.ErrorLogger
import app.data.callback.PostContent
import app.post.request.PostListRequest
import cn.galbelor.zuiyouLite.json.post.PostListJsonWithNext
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class TemplatePostModel : ViewModel() {
    private val api = PostListRequest()
    /**
     * This is the cursor for the next page. Each response's nextCb replaces it, so every later
     * page continues after the previous one; a first load starts from the beginning.
     */
    private var nextCb = DEFAULT_NEXT_CB
    /**
     * Set from the latest response: true only when its more field is 1, and false when that field
     * is missing or holds any other value.
     */
    var hasMore = false
    fun loadPostList(templateId: Long, isFirst: Boolean, callBack: LoadCallback) {
        api.loadTemplatePosts(templateId, if (isFirst) DEFAULT_NEXT_CB else nextCb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { next: PostListJsonWithNext? ->
                next?.let {
                    // A response without a cursor resets it to the start value, so the next
                    // request without isFirst starts over.
                    nextCb = it.nextCb ?: DEFAULT_NEXT_CB
                    hasMore = it.more?.run { this == 1 } ?: false
                    return@map it.postList()
                }
                return@map null
            }
            .subscribe(
                { posts: List<PostContent?>? ->
                    posts?.takeIf { it.isNotEmpty() }?.run {
                        callBack.onPostsLoaded(this, hasMore)
                    } ?: callBack.onLoadFailed()
                }
            ) {
                ErrorLogger.log(it)
                callBack.onLoadFailed()
            }
    }

    interface LoadCallback {
        fun onPostsLoaded(
            postList: List<PostContent?>,
            hasMore: Boolean
        )
        fun onLoadFailed()
    }

    companion object {
        private const val DEFAULT_NEXT_CB = ""
    }
}
