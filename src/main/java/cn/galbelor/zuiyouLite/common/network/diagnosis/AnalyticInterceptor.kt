/*
 * Intercepts OkHttp requests to the app's API hosts, checks that successful JSON replies carry a
 * "ret" field, and hands the call's ApiEventListener the real URL and a deferred report. Other
 * hosts pass straight through. The body check reads a cloned buffer, so the response body stays
 * readable for later consumers.
 */
package cn.galbelor.zuiyouLite.common.network.diagnosis

import android.os.Build
import android.text.TextUtils
import analytics.log.XlogLogger
import androidx.annotation.RequiresApi
import apm.ApiEventListener
import apm.MainThreadScheduler
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import com.solvevio.network.custom.exception.VerifyErrorException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.internal.http.RealInterceptorChain
import callchain.eventListener

class AnalyticInterceptor : Interceptor {

    private val utf8Charset: Charset = Charset.forName("UTF-8")
    //读取最大响应10M
    private val maxBodyBytes: Long = 10 * 1000 * 1000

    //需要统计端内的HOST
    private fun isAnalyticHost(httpUrl: HttpUrl): Boolean {
        return httpUrl.host == "api.apphost.example" || httpUrl.host == ConfigDataManager.getInstance().getApiHost()
    }

    /**
     * Bodies are checked only when the chain is OkHttp's real chain with an ApiEventListener
     * attached.
     */
    private fun isRealCallChain(chain: Interceptor.Chain): Boolean {
        return (chain is RealInterceptorChain)
                && (chain.eventListener() is ApiEventListener)
    }

    @Throws(IOException::class)
    private fun checkJsonResponse(response: Response) {
        // protbuf
        if (!TextUtils.isEmpty(response.header("X-Xc-Proto-Res"))) {
            return
        }
        // Replies with a non-empty X-Xc-Proto-Res header were skipped above; for the rest, up to
        // maxBodyBytes is buffered and the clone is decoded, leaving the original buffer unread.
        val body = response.body!!
        val source = body.source()
        source.request(maxBodyBytes)
        val buffer = source.buffer().clone()
        val bodyStr = buffer.readString(utf8Charset)
        try {
            val json = JSONObject(bodyStr)
            if (json.has("ret")) {
                //正常json
                return
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Both an unparsable body and a JSON object without "ret" reach this point; e.g. a
        // 500-character HTML page gives a message with the URL and its first 200 characters.
        val url = response.request.url.toString()
        val cuttedBody = bodyStr.substring(0, 200.coerceAtMost(bodyStr.length))
        throw VerifyErrorException("not json:$url.body:$cuttedBody")
    }

    @Throws(IOException::class)
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (isAnalyticHost(url)) {
            var response: Response? = null
            try {
                response = chain.proceed(request)
                if (isRealCallChain(chain) && response != null && response.isSuccessful) {
                    //端内JSON请求
                    try {
                        checkJsonResponse(response)
                    } catch (e: Throwable) {
                        // The response is closed before rethrowing so its connection is released.
                        response.close()
                        throw e
                    }
                }
            } catch (e: IOException) {
                throw e
            } finally {
                // Runs on success and on failure: records the URL actually requested and schedules
                // report() on the main thread.
                if (chain is RealInterceptorChain) {
                    if (chain.eventListener() is ApiEventListener) {
                        //处理监控
                        XlogLogger.logDebug("NetListenerLog end", " real call end ======>${chain.eventListener().hashCode()}")
                        try {
                            val listener = chain.eventListener() as ApiEventListener
                            listener.recordRealUrl(url.toString())
                        } catch (e: Throwable) {
                        }
                        MainThreadScheduler.runDelayed {
                            (chain.eventListener() as ApiEventListener).report()
                        }
                    }
                }
            }
            // Reached only when proceed returned, so response is set.
            return response!!
        }
        return chain.proceed(request)
    }
}
