/*
 * Carries the query for one live square page; every field defaults to null, and Gson skips null
 * fields by default, so unset ones stay out of the JSON.
 */
package cn.galbelor.live.net.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveSquareParam(
        @SerializedName("tag_type")
        var tabType: Int? = null,
        @SerializedName("page")
        var page: Int? = null,
        @SerializedName("page_size")
        var page_size: Int? = null,
        @SerializedName("page_stamp")
        var page_stamp: Long? = null,
        @SerializedName("last_sid")
        var last_sid: Long? = null
)
