/*
 * Adds a zy-play-id header to requests whose URL string has a registered session with a non-empty
 * play id, replacing any existing header of that name. All other requests proceed unchanged.
 */
package com.solvevio.media.analytic

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response

class PlayIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val handler = AnalyticsRegistry.findByTag(request.url.toString())
        handler?.apply {
            val playId = playId()
            if (!TextUtils.isEmpty(playId)) {
                val newRequest = request.newBuilder()
                    .header("zy-play-id", playId!!)
                    .build()
                return chain.proceed(newRequest)
            }
        }
        return chain.proceed(request)
    }
}
