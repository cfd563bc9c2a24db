/*
 * Holds one row of the my-comments list: a type value, plus an optional comment, VIP banner cards,
 * link and card flag.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import cn.galbelor.zuiyouLite.json.comment.CommentVipData

data class MyCommentDataSource(
    var type: Int = 0,
    var commentData: CommentItemBean? = null,
    var vipBannerData: List<CommentVipData>? = null,
    var vipH5Link: String? = null,
    var isNeedShowCard: Boolean = false
)
