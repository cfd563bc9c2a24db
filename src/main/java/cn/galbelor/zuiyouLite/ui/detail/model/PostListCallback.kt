/*
 * Callback that receives a page of comment list items with a more-pages flag, or reports
 * emptiness.
 */
package cn.galbelor.zuiyouLite.ui.detail.model

import commentlist.CommentListItem

interface PostListCallback {
    fun onCommentsLoaded(list: List<CommentListItem>, hasMore: Boolean)
    fun onEmpty()
}
