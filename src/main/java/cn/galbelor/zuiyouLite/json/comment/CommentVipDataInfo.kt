/*
 * A Gson wrapper holding a list of pass card records and an h5_url string, both nullable.
 */
package cn.galbelor.zuiyouLite.json.comment

import com.google.gson.annotations.SerializedName

data class CommentVipDataInfo(
    @SerializedName("pass_card_list")
    val passCardList:List<CommentVipData>?,
    @SerializedName("h5_url")
    val h5Url:String ?= null
)
