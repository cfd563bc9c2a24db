/*
 * Request body for the recommend call; Gson writes the location field.
 */
package cn.galbelor.live.ui.views.recommend.api.param

import com.google.gson.annotations.SerializedName

data class FetchRecommendsParam(
    @SerializedName("location")
    val location: String
)
