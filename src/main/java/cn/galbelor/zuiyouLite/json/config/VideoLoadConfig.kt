/*
 * Gson-mapped video load values for wifi, 4g and other networks, each nullable.
 */
package cn.galbelor.zuiyouLite.json.config

import com.google.gson.annotations.SerializedName

class VideoLoadConfig constructor(
    @SerializedName("wifi") val wifi: Int?,
    @SerializedName("4g") val phoneNet: Int?,
    @SerializedName("other") val other: Int?
)
