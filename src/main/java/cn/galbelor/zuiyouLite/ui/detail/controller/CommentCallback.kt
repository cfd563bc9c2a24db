package cn.galbelor.zuiyouLite.ui.detail.controller

import cn.galbelor.zuiyouLite.data.comment.CommentBean

/**
 * Callback interface for comment-related user actions.
 */
interface CommentCallback {
    val position: Int
    val from: String
    /**
     * This is read at click time. Click handlers return early when it is null.
     */
    val comment: CommentBean?
    fun onItemClick()
    fun onReplyClick()
}
