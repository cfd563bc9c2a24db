/*
 * Holds one post-user card record parsed from JSON by Gson, with an optional list of nested desc
 * and count rows, and joins DataItem lists as type 2.
 */
package app.audit

import com.google.gson.annotations.SerializedName

data class OriginalPostUserData(
        @SerializedName("type")
        val typeServerData: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("show_qmark")
        val showMark: Int,
        @SerializedName("desc")
        val desc: String,
        @SerializedName("img")
        val imageUrl: String,
        @SerializedName("scheme")
        val scheme: String,
        @SerializedName("detail_img")
        val detailImageUrl: String,
        @SerializedName("item_list")
        val itemDataList: List<DescItem>?,
        @SerializedName("message")
        val message: String,
        @SerializedName("button")
        val button: String
) : DataItem {
    /**
     * One item_list row, whose count is kept as a String rather than a number.
     */
    data class DescItem(
            @SerializedName("desc")
            val desc: String,
            @SerializedName("count")
            val count: String
    )

    /**
     * Fixed at 2 whatever typeServerData holds; the JSON type key fills typeServerData instead.
     */
    override val type: Int
        get() = 2
}
