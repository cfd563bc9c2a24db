/*
 * Gson model of one banner shown ahead of a group's gifts; every field is a nullable string, and
 * the JSON key banner_type maps to type.
 */
package cn.galbelor.live.gift.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiveGiftBanner {

    var id: String? = null

    @SerializedName("banner_type")
    var type: String? = null

    var image: String? = null

    var url: String? = null

    var priority: String? = null

    var ct: String? = null

    var bt: String? = null

    var et: String? = null

    override fun toString(): String {
        return "LiveGiftBanner(id=$id, type=$type, image=$image, url=$url, priority=$priority, ct=$ct, bt=$bt, et=$et)"
    }
}
