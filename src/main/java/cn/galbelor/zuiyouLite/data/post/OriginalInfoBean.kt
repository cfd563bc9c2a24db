/*
 * Gson-mapped title, description and image URL; @Keep stops shrinking tools from removing or
 * renaming it, so the JSON mapping holds.
 */
package cn.galbelor.zuiyouLite.data.post

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
class OriginalInfoBean : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("desc")
    var des: String? = null

    @SerializedName("img_url")
    var icon: String? = null
}
