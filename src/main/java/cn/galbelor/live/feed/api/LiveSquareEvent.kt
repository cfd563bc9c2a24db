/*
 * Kept Gson data holder for one square event with covers, link and colors.
 */
package cn.galbelor.live.feed.api

import androidx.annotation.Keep

@Keep
data class LiveSquareEvent(
    var id: Long,
    var covers: List<String>,
    var title: String,
    var link: String,
    var small_url: String,
    var bg_color: String,
)
