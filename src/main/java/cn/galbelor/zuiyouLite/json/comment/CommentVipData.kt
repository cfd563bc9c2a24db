/*
 * A Gson model of one pass card record, mapping short JSON keys such as st and expire_t to named
 * properties.
 */
package cn.galbelor.zuiyouLite.json.comment

import com.google.gson.annotations.SerializedName

data class CommentVipData (
    @SerializedName("_id")
    val id:Long?,
    /*帖子ID*/
    @SerializedName("pid")
    val pid:Int?=0,
    @SerializedName("rid")
    val rid:Int?=0,
    @SerializedName("mid")
    val mid:Long=0L,
    @SerializedName("card")
    val cardInfo:CommentVipStyleData?,
    @SerializedName("disp")
    val disp:Long?=0L,
    /*开始时间*/
    @SerializedName("st")
    val startUseTime:Long?=0L,
    /*过期时间 */
    @SerializedName("expire_t")
    val expireTime:Long?=0L,
    /*状态*/
    @SerializedName("status")
    val status:Int?=0
)
