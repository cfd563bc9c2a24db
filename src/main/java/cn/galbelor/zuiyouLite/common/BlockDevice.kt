package cn.galbelor.zuiyouLite.common

import com.google.gson.annotations.SerializedName

/**
 * A device a feature is switched off on: its Android level (0 for any), brand and model.
 */
class BlockDevice {
    @SerializedName("sys_ver")
    var sysVer: String? = null

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("model")
    var model: String? = null
}
