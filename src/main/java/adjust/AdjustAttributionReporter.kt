/*
 * Turns an Adjust attribution into one statistics event: each non-null attribution field is copied
 * into a map under an adjust_-prefixed key, and the map is logged once through StatLogger with the
 * application context.
 */
package adjust

import cn.galbelor.base.BaseApplication
import com.adjust.sdk.AdjustAttribution
import analytics2.StatLogger

object AdjustAttributionReporter {
    fun reportAttribution(attribution: AdjustAttribution?) {
        if (null == attribution) {
            return
        }
        // Only non-null fields get a key, so an attribution carrying just a network of Organic
        // yields the single entry adjust_network=Organic, while a null attribution logs nothing at
        // all.
        val reportMap = mutableMapOf<String, Any>()
        if (null != attribution.trackerToken) {
            reportMap["adjust_tracker_token"] = attribution.trackerToken
        }
        if (null != attribution.trackerName) {
            reportMap["adjust_tracker_name"] = attribution.trackerName
        }
        if (null != attribution.network) {
            reportMap["adjust_network"] = attribution.network
        }
        if (null != attribution.campaign) {
            reportMap["adjust_campaign"] = attribution.campaign
        }
        if (null != attribution.adgroup) {
            reportMap["adjust_adgroup"] = attribution.adgroup
        }
        if (null != attribution.creative) {
            reportMap["adjust_creative"] = attribution.creative
        }
        if (null != attribution.clickLabel) {
            reportMap["adjust_click_label"] = attribution.clickLabel
        }
        if (null != attribution.adid) {
            reportMap["adjust_adid"] = attribution.adid
        }
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "statement",
            "adjust_attribution",
            "",
            reportMap
        )
    }

}
