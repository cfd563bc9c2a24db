/*
 * Chooses the bandwidth meter for data sources based on a config flag and passes it to the shared
 * DataSourceCache.
 */
package prefs

import abtest.BitrateEstimateConfig
import cn.galbelor.base.BaseApplication
import com.google.android.exoplayer2.source.ProgressiveBandWidthMeter
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

object BandwidthMeterUpdater {

    fun updateBandwidthMeter() {

        // If BitrateEstimateConfig is enabled the progressive meter is used, and otherwise the
        // default one; both come from a singleton getter.
        val bandWidthMeter: BandwidthMeter = if (BitrateEstimateConfig.isEnabled()) {
            ProgressiveBandWidthMeter.getSingletonInstance(BaseApplication.getAppContext())
        } else {
            DefaultBandwidthMeter.getSingletonInstance(BaseApplication.getAppContext())
        }

        //单例
        com.google.android.exoplayer2.ext.okhttp.DataSourceCache.updateBandWidthMeter(
            bandWidthMeter
        )

    }


}
