/*
 * Request body for reporting a menu click, sending userType as "role".
 */
package cn.galbelor.live.bottommenu.api.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveClickBottomMenuParam(
        @SerializedName("role") var userType: Int
)
