/*
 * Serializable post survey state; only trans_data and content carry JSON names.
 */
package cn.galbelor.zuiyouLite.data.post

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class PostSurveyInfoSt : Serializable {
    var evaluateText = ""

    var pid: Long = 0

    var rate = 0

    var hasShowPostEvaluate = false

    @SerializedName("trans_data")
    var transData: Map<String, Any>? = null

    @SerializedName("content")
    var content: Map<String, Array<String>>? = null


    var publishType = 0

    var from = 0
    /**
     * Exactly "postdetail" gives 0; any other string, even one differing only in case, gives 1.
     */
    fun setFrom(from: String) {
        this.from = if ("postdetail" == from) 0 else 1
    }
}
