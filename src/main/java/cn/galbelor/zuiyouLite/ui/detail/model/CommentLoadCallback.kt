/*
 * Callback contract that delivers a loaded comment with its list items, or reports that there is
 * nothing to show.
 */
package cn.galbelor.zuiyouLite.ui.detail.model

import cn.galbelor.zuiyouLite.data.comment.CommentBean
import commentlist.CommentListItem

interface CommentLoadCallback {
    fun onCommentLoaded(comment: CommentBean, list: List<CommentListItem>)
    fun onEmpty()
}
