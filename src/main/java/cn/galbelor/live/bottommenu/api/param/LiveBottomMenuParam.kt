/*
 * Request body for fetching the menu, sending userType as "role".
 */
package cn.galbelor.live.bottommenu.api.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveBottomMenuParam(
    @SerializedName("role") var userType: Int
)
