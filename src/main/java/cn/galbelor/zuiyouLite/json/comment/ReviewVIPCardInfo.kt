/*
 * Carries a review VIP card's used count, progress and status, mapped from JSON by Gson and
 * Serializable for Java serialization.
 */
package cn.galbelor.zuiyouLite.json.comment

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ReviewVIPCardInfo(
    @SerializedName("used_count")
    val usedCount: Int? = 0,
    @SerializedName("progress")
    var progress: Int = 0,
    @SerializedName("status")
    var status: Int? = 0,
) : Serializable {
}
