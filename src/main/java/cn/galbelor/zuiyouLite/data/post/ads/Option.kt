/*
 * Describes one sub-option of a filter word, with isSelect holding selection state that starts as
 * false.
 */
package cn.galbelor.zuiyouLite.data.post.ads

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Option(
    @SerializedName("id") var id: Int?,
    @SerializedName("desc") var desc: String?,
    @Expose
    var isSelect: Boolean = false,
): Serializable {

}
