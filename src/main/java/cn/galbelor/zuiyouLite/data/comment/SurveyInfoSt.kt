/*
 * Gson model for survey content and trans_data; the unannotated fields are matched by Gson under
 * their own names.
 */
package cn.galbelor.zuiyouLite.data.comment

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class SurveyInfoSt : Serializable {

    @SerializedName("content")
    var content: String? = null

    //是否展示过评论评价
    var hasShowCommentEvaluate = false
    var evaluateText = ""
    var rate = 0

    @SerializedName("trans_data")
    var transData: Map<String, Any>? = null

}
