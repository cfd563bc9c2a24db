/*
 * Gson model holding a scheme, a description and a list of avatar strings, all nullable.
 */
package cn.galbelor.zuiyouLite.data.comment

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class RevPromptEntry : Serializable {

    @SerializedName("scheme")
    var scheme: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("avatar_list")
    var avatarList: List<String>? = null

}
