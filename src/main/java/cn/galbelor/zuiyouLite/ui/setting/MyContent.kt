/*
 * Holds one grid entry's icon resource, title, size and optional URL.
 */
package cn.galbelor.zuiyouLite.ui.setting

class MyContent(
    val image: Int,
    var myContent: String,
    val width: Float = 30f,
    val height: Float = 30f,
) {
    var iconUrl: String = ""
    val visible = true
}
