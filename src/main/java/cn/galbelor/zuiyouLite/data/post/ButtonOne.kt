/*
 * Gson-mapped button with plain and selected titles and icons, serializable so it can sit inside
 * vote data.
 */
package cn.galbelor.zuiyouLite.data.post

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class ButtonOne : Serializable {
    @SerializedName("title")
    var buttonTitle: String? = null

    /**
     * Defaults to empty, not null, when title_select is absent.
     */
    @SerializedName("title_select")
    var buttonTitleSelect = ""

    @SerializedName("icon")
    var buttonIconUrl: String? = null

    @SerializedName("icon_select")
    var buttonIconUrlSelect: String? = null

    @SerializedName("id")
    var buttonId: String? = null
}
