/*
 * Holds one page of a post list response: the raw list array, a continuation string and a more
 * flag, with postList() converting the array into PostContent items through PostUtil.
 */
package cn.galbelor.zuiyouLite.json.post

import app.data.callback.PostContent
import org.json.JSONArray
import com.google.gson.annotations.SerializedName

class PostListJsonWithNext {

    @SerializedName("list")
    var jsonArray: JSONArray? = null

    @SerializedName("next_cb")
    var nextCb: String? = null

    @SerializedName("more")
    var more: Int? = 0

    fun postList(): List<PostContent> {
        return PostUtil.convertToPostList(jsonArray)
    }
}
