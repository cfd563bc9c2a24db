/*
 * Holds one ad placement read from the server: a numeric mode and its ad unit string.
 */
package cn.galbelor.zuiyouLite.data.post.ads

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
class AdSlot(
    @SerializedName("mode") var mode: Int?,
    @SerializedName("adslot") var adslot: String?
) : Serializable {

}
