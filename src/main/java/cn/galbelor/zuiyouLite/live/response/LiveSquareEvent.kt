/*
 * One live square activity entry, as deserialized from the activity list response.
 */
package cn.galbelor.zuiyouLite.live.response

data class LiveSquareEvent(
        var id: Long,
        var covers: List<String>,
        var title: String,
        var link: String,
        var small_url: String,
        var bg_color: String
)
