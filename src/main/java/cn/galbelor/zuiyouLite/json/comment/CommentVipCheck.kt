/*
 * A Gson model of a status code and a content string, which default to 0 and empty text.
 */
package cn.galbelor.zuiyouLite.json.comment

import com.google.gson.annotations.SerializedName

data class CommentVipCheck(
    @SerializedName("status")
    val status:Int ?= 0,
    @SerializedName("content")
    val content:String ?= ""
)
