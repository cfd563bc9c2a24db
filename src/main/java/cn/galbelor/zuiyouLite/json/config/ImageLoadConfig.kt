/*
 * Picks an image-load type for the current network from app config. On first use, getType copies
 * the config object from ConfigDataManager into a companion cache. It then returns the wifi, 4g or
 * other value that matches the network. updateImageConfig replaces that cache with any non-null
 * value.
 */
package cn.galbelor.zuiyouLite.json.config

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import net.syrovel.NetworkMonitor
import com.google.gson.annotations.SerializedName

open class ImageLoadConfig constructor(
    @SerializedName("wifi") val wifi: Int?,
    @SerializedName("4g") val phoneNet: Int?,
    @SerializedName("other") val other: Int?
) {

    companion object {

        private var imageData: ImageLoadConfig? = null

        fun getType(): Int {
            // The cache is loaded only while it is null, so if the config has no image data, each
            // call asks ConfigDataManager again.
            if (imageData == null) {
                imageData = ConfigDataManager.getInstance().appConfig?.config?.imageLoadTypeData
            }
            return if (imageData != null) {
                // Wifi is checked before mobile; a missing field yields 0.
                when {
                    NetworkMonitor.isWifi() -> imageData?.wifi ?: 0
                    NetworkMonitor.isMobileConnected() -> imageData?.phoneNet ?: 0
                    else -> imageData?.other ?: 0
                }
            } else {
                // Having no config at all also gives 0, the same result as a missing field.
                0
            }
        }

        fun updateImageConfig(data: ImageLoadConfig?) {
            // A null argument is ignored, so the previous values stay in place.
            if (data != null) imageData = data
        }
    }
}
