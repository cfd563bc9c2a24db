/*
 * Decides whether the running device matches any rule in a block list, using SDK level, brand and
 * model from Build. A rule matches only when all three match. The first match returns true. A null
 * list, no match or any exception gives false.
 */
package cn.galbelor.zuiyouLite.common

import android.os.Build
import android.text.TextUtils

object DeviceBlockChecker {

    @JvmStatic
    fun isDeviceBlocked(filterData: List<BlockDevice>?): Boolean {
        try {
            filterData?.let { data ->
                val realSdkVer = Build.VERSION.SDK_INT
                val realModel = Build.MODEL.let { if (TextUtils.isEmpty(it)) "" else it }
                val realBrand = Build.BRAND.let { if (TextUtils.isEmpty(it)) "" else it }

                for (item in data) {
                    // A sysVer of 0 matches any SDK level and a null sysVer matches none; for
                    // example, sysVer 0 with empty brand and model blocks every device.
                    val sdkVerMatch = (item.sysVer?.toInt() == 0 || item.sysVer?.toInt() == realSdkVer)

                    // an empty brand or model in the rule matches any device
                    val brandMatch = item.brand?.takeIf { it.isNotEmpty() }?.let {
                        if (it.toString().lowercase() == realBrand?.lowercase()) true else false
                    } ?: true

                    val modelMatch = item.model?.takeIf { it.isNotEmpty() }?.let {
                        if (it.toString().lowercase() == realModel.lowercase()) true else false
                    } ?: true

                    if (sdkVerMatch && brandMatch && modelMatch)
                        return true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return false
    }
}
