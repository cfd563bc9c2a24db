/*
 * Defines the paging contract behind the post-list screens. A model fetches the first or the next
 * page and reports back through LoadListener with the posts, whether more exist, and whether the
 * page starts the list afresh.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import app.data.callback.PostContent

abstract class PostListModel {

    abstract fun loadFirstPage(loadListener: LoadListener)

    abstract fun loadNextPage(loadListener: LoadListener)

    interface LoadListener {

        fun onFailure(e: Throwable?)

        fun onSuccess(
            postVisitableList: List<PostContent>?,
            hasMore: Boolean,
            isRefresh: Boolean
        )
    }

}
