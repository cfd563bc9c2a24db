/*
 * Sends diagnostic reports to a remote host through one shared Ktor client that sets logging,
 * default JSON and user-agent headers, gzip/deflate response decoding, 15-second timeouts and an
 * optional proxy. Each report call posts JSON to its own path under FrodoInsight.host().
 * tryCreateRequestBody adds the mid, did and oaid fields to every body. tryCompress gzips the body
 * only for the BiTea area. createTask returns the server's task id, or an empty string on any
 * failure.
 */
package androidx.app.frodo.insight.api

import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.InsightArea
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.Charsets
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.utils.buildHeaders
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import org.json.JSONArray
import org.json.JSONObject
import java.net.Proxy

object InsightApi {
    /**
     * Built once, when the object is first used, so the proxy and settings read here do not change
     * for the rest of the process.
     */
    private val ktorHttpClient = HttpClient(Android) {
        Charsets {
            register(Charsets.UTF_8)
        }

        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    FrodoInsight.logger.d("Insight", message)
                }
            }
            level = LogLevel.INFO
        }

        install(DefaultRequest) {
            header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            header(HttpHeaders.UserAgent, "ktor/client insight/1.6.7-canary")
        }

        install(ContentEncoding) {
            // These weights go into Accept-Encoding, so gzip is preferred over deflate for
            // responses.
            gzip(1.0F)
            deflate(0.9F)
        }

        install(ResponseObserver) {
            // the built headers are not used further
            buildHeaders {
                append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            // Log infos
            onResponse {
                FrodoInsight.logger.d("Insight", "HTTP status:" + it.status.value)
            }
        }

        engine {
            connectTimeout = 15000
            socketTimeout = 15000
            threadsCount = 1
            pipelining = true
            proxy = FrodoInsight.proxy ?: Proxy.NO_PROXY
        }
    }

    fun httpClient(): HttpClient = ktorHttpClient

    /**
     * Adds the array under "list" in the device JSON; the response from sendHttpAPI is not
     * returned to the caller.
     */
    suspend fun httpReport(array: JSONArray) {
        val json = FrodoInsight.device.toJson()
        json.put("list", array)
        sendHttpAPI(json)
    }

    suspend fun videoReport(array: JSONArray) {
        val json = FrodoInsight.device.toJson()
        json.put("list", array)
        sendVideoAPI(json)
    }

    private suspend fun sendHttpAPI(json: JSONObject): HttpResponse {
        return ktorHttpClient.post("${FrodoInsight.host()}/network/report") {
            tryCompress(this, json)
        }
    }

    private suspend fun sendVideoAPI(json: JSONObject): HttpResponse {
        return ktorHttpClient.post("${FrodoInsight.host()}/smartvideo/report") {
            tryCompress(this, json)
        }
    }

    /**
     * Unlike the other report calls, this body is never gzipped, whatever the area.
     */
    suspend fun reportTask(json: JSONObject): HttpResponse {
        return ktorHttpClient.post("${FrodoInsight.host()}/applog/report_log_info") {
            setBody(tryCreateRequestBody(json))
        }
    }

    suspend fun createTask(json: JSONObject): String {
        try {
            val response =
                ktorHttpClient.post("${FrodoInsight.host()}/applog/create_task") {
                    // Logs the JSON before tryCreateRequestBody adds mid, did and oaid, so the log
                    // lacks those fields.
                    FrodoInsight.logger.d("Insight", json.toString())
                    setBody(tryCreateRequestBody(json))
                }
            // Any status other than 200, including other 2xx codes, yields an empty id.
            if (response.status != HttpStatusCode.OK) {
                return ""
            }
            val text = response.bodyAsText()
            val reply = JSONObject(text)
            android.util.Log.d("Insight", text)
            // The reply must have the form {"data":{"task_id":...}}; a missing key or non-JSON
            // text throws, and the catch turns that into "".
            val data = reply.getJSONObject("data")
            return data.getString("task_id")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    suspend fun crashReport(json: JSONObject): HttpResponse {
        return ktorHttpClient.post("${FrodoInsight.host()}/appcrash/report") {
            tryCompress(this, json)
        }
    }

    fun tryCompress(httpRequestBuilder: HttpRequestBuilder, json: JSONObject) {
        val body = tryCreateRequestBody(json)
        if (FrodoInsight.area == InsightArea.BiTea) {
            // The Content-Encoding header tells the server the body is gzip data; other areas send
            // the plain JSON text.
            httpRequestBuilder.setBody(body.gzipCompress())
            httpRequestBuilder.headers.append(HttpHeaders.ContentEncoding, "gzip")
        } else {
            httpRequestBuilder.setBody(body)
        }
    }

    fun tryCreateRequestBody(json: JSONObject): String {
        if (FrodoInsight.customKeys.has("UserId")) {
            // Only Long and numeric String values are used: "42" gives 42, "abc" gives 0 after
            // printing the stack trace, and an Int 42 falls to else and gives 0.
            val mid = when (val value = FrodoInsight.customKeys.get("UserId")) {
                is Long -> value
                is String -> try {
                    value.toLong()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    0L
                }
                else -> 0L
            }
            json.put("mid", mid)
        }
        // Put replaces any existing "did" key, so the caller's value is overwritten.
        json.put("did", FrodoInsight.did)
        if (FrodoInsight.customKeys.has("Oaid")) {
            // oaid is copied as stored, with no type conversion.
            json.put("oaid", FrodoInsight.customKeys.get("Oaid"))
        }
        return json.toString()
    }
}
