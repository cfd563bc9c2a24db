/*
 * Uploads network diagnostic events to the log service. reportData drains the cached API events,
 * appends the new event and sends them all as one api_net_analytic batch on the IO scheduler. If
 * that upload fails, the batch goes back into the cache, keyed by the id in each event's data.
 * appendDohDiagnosis wraps DNS lookup results into entries, and reportCDNDiagnoseData sends such a
 * list as a doh_net_analytic batch whose failures are ignored.
 */
package cn.galbelor.zuiyouLite.common.network.apm

import apm.ApiEventCache
import app.net.apiconfig.ApiClient
import cn.galbelor.zuiyouLite.api.log.LogService
import cn.galbelor.zuiyouLite.common.instance.AppConfig
import rx.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object ApiEventReporter {

    /**
     * 上报数据
     */
    fun reportData(element: JSONObject?) {
        //取出本地缓存的事件
        val arrayInCache = Ref.ObjectRef<Any?>()
        // The Ref holder lets the error callback reach the same array that was sent.
        arrayInCache.element = ApiEventCache.drainEvents()
        // When nothing is cached and the element is null, no array exists and nothing is sent.
        // When nothing is cached but an event is given, a new one-element list is sent.
        if (arrayInCache.element == null && element != null) {
            arrayInCache.element = JSONArray()
        }
        //上报请求
        val arrayToReport = arrayInCache.element
        if (arrayToReport is JSONArray) {
            //保存当前事件
            arrayToReport.put(element)
            //提交上报
            val data = JSONObject()
            try {
                data.put("list", arrayInCache.element)
                data.put("type", "api_net_analytic")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ApiClient.createRaw(AppConfig.getInstance().getApiBase(), LogService::class.java)
                    .reportApiDiagnosis(data)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                    }, {
                        restoreCachedEvents(arrayInCache, it)
                    })
        }
    }

    /**
     * append dohDiagnosis
     */
    fun appendDohDiagnosis(toAppend: JSONArray?, hostName: String, doh: Any?, localDns: Any?) {
        if (null == toAppend) {
            return
        }
        try {
            val jsonObj = JSONObject()
            jsonObj.put("hostname", hostName)
            jsonObj.put("doh", doh)
            jsonObj.put("localdns", localDns)

            val dohDiagnosis = JSONObject()
            dohDiagnosis.put("data", jsonObj)
            dohDiagnosis.put("type", "doh_net_analytic")
            toAppend.put(dohDiagnosis)
        } catch (ignore: JSONException) {
        }
    }

    /**
     * 上报数据
     */
    fun reportCDNDiagnoseData(dohDiagnosisRoot: JSONArray?) {
        // A null list is ignored. Upload errors are swallowed and nothing is stored for a retry.
        if (null == dohDiagnosisRoot) {
            return
        }
        val data = JSONObject()
        try {
            data.put("list", dohDiagnosisRoot)
            data.put("type", "doh_net_analytic")
        } catch (ignore: JSONException) {
        }
        ApiClient.createRaw(AppConfig.getInstance().getApiBase(), LogService::class.java)
                .reportApiDiagnosis(data)
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
    }

    /**
     * Only entries that are objects holding a data object are restored. Entries that share an id,
     * including entries with no id, end up on one key, and the later entry wins.
     */
    private fun restoreCachedEvents(arrayInCache: Ref.ObjectRef<*>, throwable: Throwable) {
        if (arrayInCache.element is JSONArray) {
            val array = arrayInCache.element as JSONArray
            val map = ConcurrentHashMap<String?, JSONObject?>()
            for (index in 0 until array.length()) {
                val jsonObject = array.optJSONObject(index)
                if (null != jsonObject) {
                    val data = jsonObject.optJSONObject("data")
                    if (null != data) {
                        val id = data.optString("id")
                        map[id] = jsonObject
                    }
                }
            }
            ApiEventCache.saveAll(map)
        }
    }

}
