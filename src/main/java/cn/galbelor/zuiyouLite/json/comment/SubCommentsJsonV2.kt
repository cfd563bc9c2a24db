/*
 * Holds one page of sub-comments read from JSON: a next cursor, a more flag and the comment beans.
 */
package cn.galbelor.zuiyouLite.json.comment

import cn.galbelor.zuiyouLite.data.comment.CommentBean
import commentlist.CommentListItem
import com.google.gson.annotations.SerializedName

class SubCommentsJsonV2 {

    @SerializedName("next_cb")
    var nextCb: String? = null

    @SerializedName("more")
    var more: Int = 0

    @SerializedName("list")
    var list: List<CommentBean>? = null

    /**
     * This field has no SerializedName, so Gson would fill it only from a JSON key named itemList.
     */
    var itemList: List<CommentListItem>? = null
}
