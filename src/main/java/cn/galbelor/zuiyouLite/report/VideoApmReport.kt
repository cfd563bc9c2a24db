/*
 * Builds a video diagnostics record from the incoming metrics map and hands it to CdnDiagnostics,
 * while FrodoInsight gets the input map itself. report() copies the map into a JSONObject and then
 * adds a network section whose contents depend on the active bandwidth source. With
 * BitrateEstimateConfig enabled, it uses the ExoPlayer throughput estimate; when the cache reports
 * Cronet, it uses Cronet throughput and RTTs; otherwise it adds only transport flags. It then
 * appends flags read from DecoderSelectHelper and HttpsFallbackHelper. createHttpEventWrapper
 * gives each OkHttp call an event listener from the traffic factory.
 */
package cn.galbelor.zuiyouLite.report

import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.app.frodo.insight.FrodoInsight
import app.traffic.TrafficEventListener
import abtest.BitrateEstimateConfig
import abtest.CdnDiagnostics
import abtest.DohStrategyConfig
import app.decoder2.DecoderSelectHelper
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache
import media.https.HttpsFallbackHelper
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONObject
import apm.ApmReporter

@Keep
class VideoApmReport : ApmReporter {

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun createHttpEventWrapper(call: Call): EventListener {
        return TrafficEventListener.FACTORY.create(call)
    }

    override fun report(data: HashMap<String, Any>) {
        try {
            val json = JSONObject(data)
            // The ExoPlayer estimate takes priority: when it is enabled, neither use_okhttp nor
            // open_doh is written, whatever the Cronet state.
            if (BitrateEstimateConfig.isEnabled()) {
                json.put("network", JSONObject(hashMapOf("throughput" to DataSourceCache.getInstance().getThroughputKbpsByExo())))
                json.put("useExoBW", 1)
            } else {
                if (DataSourceCache.getInstance().isCronet()) {
                    json.put("network", JSONObject(hashMapOf<String, Any>().apply {
                        put("throughput", DataSourceCache.getInstance().getThroughputKbps())
                        put("connectRtt", DataSourceCache.getInstance().getConnectRtt())
                        put("transportRtt", DataSourceCache.getInstance().getTransportRtt())
                    }))
                    // On the Cronet branch, both RTT values join throughput under the network key,
                    // and use_okhttp is set to 0.
                    json.put("use_okhttp", 0)
                    json.put("useExoBW", 0)
                } else {
                    // On the OkHttp branch, no network section is added. Only use_okhttp=1 is
                    // written, plus open_doh=1 when DohStrategyConfig's getApiTtl() returns true;
                    // open_doh is absent otherwise.
                    json.put("use_okhttp", 1)
                    if (DohStrategyConfig.instance.getApiTtl()) {
                        json.put("open_doh", 1)
                    }
                    json.put("useExoBW", 0)
                }
            }
            json.put("decoder_status", DecoderSelectHelper.getInstance().cachedDecoderType)
            json.put("show_no_space_dlg", DecoderSelectHelper.getInstance().fastPathFlag)
            json.put("show_file_not_found_dlg", DecoderSelectHelper.getInstance().slowPathFlag)
            json.put("net_optimize_exp_hit_ips", DecoderSelectHelper.getInstance().retryFlag)
            json.put("net_optimize_exp", DecoderSelectHelper.getInstance().fallbackFlag)
            json.put("net_optimize_err_reset", DecoderSelectHelper.getInstance().netErrorFlag)
            json.put("net_optimize_err_change", DecoderSelectHelper.getInstance().softFlag)
            json.put("net_force_https", HttpsFallbackHelper.isForceHttps())

            // insight
            FrodoInsight.videoReport(data)

            CdnDiagnostics.getInstance().recordDiagnosis("video", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
