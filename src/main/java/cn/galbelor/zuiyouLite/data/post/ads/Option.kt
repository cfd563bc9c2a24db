package cn.galbelor.zuiyouLite.data.post.ads

import androidx.annotation.Keep

import java.io.Serializable

import serialization.JsonIgnore
import serialization.SerializedName

/**
 * isSelect is left out of JSON and starts false.
 */
@Keep
class Option(
    @SerializedName("id") var id: Int?,
    @SerializedName("desc") var desc: String?,
    @JsonIgnore
    var isSelect: Boolean = false,
): Serializable {

}
