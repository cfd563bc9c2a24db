/*
 * Describes one video download: a main URL, optional backup URLs, a privilege flag and a format
 * that defaults to mp4. Factories build it from a stored download row, a post, a no-watermark
 * response or a server video bean, each returning null when its source is missing. toHttps returns
 * a copy whose URLs are moved from http to https.
 */
package download.info

import app.download.db.DbPostDownload
import app.json.JsonHelper
import cn.galbelor.zuiyouLite.api.user.privilege.ResNoWaterMaskJson
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean

data class VideoDownloadInfo(
    val mediaId: Long,
    val url: String,
    val urlList: List<String>?,
    val privilege: Boolean,
    val fmt: String = "mp4"
) {
    companion object Factory {
        fun fromPost(post: PostDataBean?): VideoDownloadInfo? {
            return post?.run {
                return fromServerVideo(downloadServerVideoBean)
            }
        }

        /**
         * A row with downloadInfo always returns from it, even if its post content is set; the
         * parsed post is used only when downloadInfo is null.
         */
        fun fromBean(bean: DbPostDownload?): VideoDownloadInfo? {
            if (bean != null) {
                val downloadInfoBean = bean.downloadInfo
                if (downloadInfoBean != null) {
                    val backUrls = downloadInfoBean.backUrls
                    // If parsing yields no array, urlList stays empty rather than null.
                    val array = JsonHelper.parseJsonArray(backUrls ?: "")
                    val urlList = arrayListOf<String>()
                    array?.let {
                        for (i in 0 until array.length()) {
                            val backup = array.optString(i)
                            urlList.add(backup)
                        }
                    }
                    // Null mediaId becomes 0, null url becomes "", null privilege becomes false,
                    // and fmt takes its mp4 default.
                    return VideoDownloadInfo(
                        downloadInfoBean.mediaId ?: 0,
                        downloadInfoBean.url ?: "",
                        urlList, downloadInfoBean.privilege ?: false
                    )
                }

                if (bean.postInfo?.content != null) {
                    val postInfoBean = JsonHelper.parseObject(bean.postInfo?.content, PostDataBean::class.java)
                    if (postInfoBean != null) {
                        return fromServerVideo(postInfoBean.downloadServerVideoBean)
                    }
                }
            }
            return null
        }

        /**
         * Null or empty urls give null; otherwise the first URL is the main one and the full list,
         * first entry included, becomes urlList, with isNoWaterMask as privilege.
         */
        fun fromNoWaterMask(mediaId: Long, bean: ResNoWaterMaskJson?): VideoDownloadInfo? {
            return bean?.run {
                return if (!urls.isNullOrEmpty()) {
                    VideoDownloadInfo(mediaId, urls!![0], urls, isNoWaterMask)
                } else null
            }
        }

        /**
         * thumbId is used as the media id and privilege is always false here.
         */
        fun fromServerVideo(bean: ServerVideoBean?): VideoDownloadInfo? {
            return bean?.run {
                VideoDownloadInfo(thumbId, urlWithWM, urlSrcWithWMList, false)
            }
        }
    }

    fun toHttps(): VideoDownloadInfo {
        var backupUrl = arrayListOf<String>()
        var url: String = url
        url = if (url.startsWith("http") && !url.startsWith("https")) {
            url.replaceFirst("http", "https")
        } else {
            url
        }
        urlList?.let {
            for (i in it.indices) {
                var cdnUrl = it[i]
                if (cdnUrl.startsWith("http") && !cdnUrl.startsWith("https")) {
                    cdnUrl = cdnUrl.replaceFirst("http", "https")
                }
                backupUrl.add(cdnUrl)
            }
        }
        return VideoDownloadInfo(mediaId, url, backupUrl, privilege)
    }
}
