/*
 * Wraps a list of URL strings and holds nothing else.
 */
package cn.galbelor.zuiyouLite.data.post.live

data class Origin(
    val urls: List<String>
)
