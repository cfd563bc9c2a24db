/*
 * A Retrofit endpoint that posts a JSON body of post IDs and emits the JSON reply as an Rx
 * Observable.
 */
package cn.galbelor.zuiyouLite.feature.history.net

import retrofit2.http.Body
import retrofit2.http.POST
import org.json.JSONObject
import rx.Observable

interface HistoryServices {
    @POST("/post/get_posts_by_pids")
    fun getPostsByPids(@Body pids: JSONObject): Observable<JSONObject>
}
