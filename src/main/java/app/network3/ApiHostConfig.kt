/*
 * Compares how each fixed API and media host resolves through DNS-over-HTTPS and through the
 * system resolver, and reports both answers to APM. Callers go through refreshHosts and the shared
 * refresher. scheduleResolve does nothing unless the app config enables DNS diagnosis, and
 * otherwise runs resolveHostsAndReport on a background executor. Results for all hosts are
 * gathered into one JSONArray and sent in one report.
 */
package app.network3

import cn.galbelor.zuiyouLite.common.instance.AppConfig
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.common.network.apm.ApiEventReporter
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import android.util.Log
import org.json.JSONArray
import java.net.InetAddress

object ApiHostConfig {

    val hosts = listOf(
        "api.sample-app.example",
        "ydapi.sample-app.example",
        "akvideo01.sample-app.example",
        "akvideo01.sample-cdn.example",
        "akvideo02.sample-app.example",
        "akimg.sample-app.example")

    val refresher: ApiHostRefresher = ApiHostRefresher()

    fun refreshHosts() {
        refresher.scheduleResolve()
    }

    class ApiHostRefresher() {
        /**
         * 开关开启时，在后台线程执行DNS诊断
         */
        fun scheduleResolve() {
            // The flag is read on every call, so changing it takes effect on the next refresh.
            if (!AppConfig.getInstance().isDnsDiagnosisEnabled()) {
                return
            }
            // The lookups are blocking network calls, so they run off the caller's thread.
            AppStorage.executor.background().execute { resolveHostsAndReport() }
        }

        /**
         * 用DoH和系统DNS解析所有域名，并上报APM
         */
        fun resolveHostsAndReport() {
            // A failed lookup is logged and reported as an empty answer, so the other answer and
            // the other hosts are still reported.
            try {
                // A new client and resolver are built on each run, and nothing is kept between
                // runs.
                val okClient = OkHttpClient.Builder().build()
                val dns = DnsOverHttps.Builder()
                        .client(okClient)
                        .url("https://dns.google/dns-query".toHttpUrl())
                        .build()
                val array = JSONArray()
                // Hosts are resolved one after another, so a run lasts as long as all the lookups
                // added together.
                hosts.forEach { host ->
                    val dohAddresses = try {
                        dns.lookup(host).map { it.hostAddress }
                    } catch (e: java.lang.Exception) {
                        Log.w("ApiHostConfig", "DoH lookup failed for $host", e)
                        emptyList<String>()
                    }
                    val systemAddresses = try {
                        InetAddress.getAllByName(host).map { it.hostAddress }
                    } catch (e: java.lang.Exception) {
                        Log.w("ApiHostConfig", "DNS lookup failed for $host", e)
                        emptyList<String>()
                    }
                    ApiEventReporter.appendDohDiagnosis(array, host, dohAddresses, systemAddresses)
                }
                // Sent once, after every host has been appended to the array.
                ApiEventReporter.reportCDNDiagnoseData(array)
            } catch (e: java.lang.Exception) {
                // Catches failures outside the per-lookup catches, such as building the client or
                // sending the report; the run then ends with only a log entry.
                Log.w("ApiHostConfig", "DNS diagnosis failed", e)
            }
        }
    }
}
