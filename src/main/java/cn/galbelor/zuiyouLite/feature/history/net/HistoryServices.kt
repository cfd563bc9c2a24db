package cn.galbelor.zuiyouLite.feature.history.net

import http.Body
import http.HttpPost
import org.json.JSONObject
import reactive.Observable

interface HistoryServices {
    /**
     * Fetches posts for a set of ids sent as a JSON body and returns the raw JSON reply.
     */
    @HttpPost("/post/get_posts_by_pids")
    fun getPostsByPids(@Body pids: JSONObject): Observable<JSONObject>
}
