/*
 * Gson model pairing a scheme with a description; isEmptyEntry is true when either is null or
 * empty.
 */
package cn.galbelor.zuiyouLite.data.comment

import android.text.TextUtils
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class CitationSourceEntry : Serializable {

    @SerializedName("scheme")
    var scheme: String? = null

    @SerializedName("desc")
    var desc: String? = null

    fun isEmptyEntry() = TextUtils.isEmpty(scheme) || TextUtils.isEmpty(desc)

}
