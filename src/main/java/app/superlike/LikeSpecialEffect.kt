/*
 * Holds one like-effect image entry. Gson parses it from the server list, and the cache also
 * stores it back as JSON. Equality depends on fileName alone.
 */
package app.superlike

import com.google.gson.annotations.SerializedName

class LikeSpecialEffect(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("start") val start: Long = 0,//UNIX时间 start与end都为0代表永远不失效
    @SerializedName("end") val end: Long = 0,
    @SerializedName("height") val height: Int = 0,//生成的照片显示高度
    var fileName: String? = null,//缓存下来的照片名称（本地路径CacheDir拼fileName）
    val saveTime: Long = 0,//缓存保存时间，用于判断是否过期
) {
    /**
     * Only fileName is compared, so an entry built with nothing but a file name matches a full
     * entry. The cache relies on this when it matches files on disk and when it avoids duplicate
     * records.
     */
    override fun equals(other: Any?): Boolean {
        return other is LikeSpecialEffect && other.fileName == fileName
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + height
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + saveTime.hashCode()
        return result
    }
}
