/*
 * Gson model for one hot search entry; setters are private, so values come only from
 * deserialization, with hot_word landing in content and img_url in iconUrl.
 */
package cn.galbelor.zuiyouLite.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class SearchHotInfoNew : Serializable {

    @SerializedName("scheme")
    var scheme: String? = null
        private set

    @SerializedName("img_url")
    var iconUrl: String? = null
        private set

    @SerializedName("extra_text")
    var extraText: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("hot_word")
    var content: String? = null
        private set

    val TYPE_POST = "post"
    val TYPE_TOPIC = "topic"
}
