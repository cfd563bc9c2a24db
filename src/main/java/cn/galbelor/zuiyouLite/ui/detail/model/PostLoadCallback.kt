/*
 * Callback that receives a loaded post with its comment items, paging flag, sort type and guide
 * value, or the throwable that stopped loading.
 */
package cn.galbelor.zuiyouLite.ui.detail.model

import cn.galbelor.zuiyouLite.data.post.PostDataBean
import commentlist.CommentListItem

interface PostLoadCallback {

    fun onPostLoaded(
        postData: PostDataBean,
        list: MutableList<CommentListItem>,
        hasMore: Boolean,
        sortType: String,
        showGuide: Int
    )

    fun loadFailure(throwable: Throwable)
}
