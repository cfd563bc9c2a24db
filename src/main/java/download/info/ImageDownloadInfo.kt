/*
 * Builds ImageDownloadInfo values from a stored download row, a post, or a server image bean, and
 * every path ends in create. Rows carry the post as JSON in postInfo content, which is parsed back
 * into a PostDataBean before its image bean is picked, either the post's default one or the one
 * matching a media id. Privilege comes from the row's downloadInfo when there is one; post and
 * server-image paths always pass false.
 */
package download.info

import app.download.db.DbPostDownload
import app.json.JsonHelper
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.download.MediaDownloadManager

data class ImageDownloadInfo(val mediaId: Long, val url: String, val urlList: List<String>?, val privilege: Boolean, val fmt: String) {
    companion object Factory {
        /**
         * hasMediaID is false here, so the -1 media id is never read and the post's default
         * download image is used.
         */
        fun fromBean(bean: DbPostDownload?): ImageDownloadInfo? {
            return fromDetail(bean, -1L, false)
        }

        fun fromBeanWithMediaId(bean: DbPostDownload?, mediaId: Long): ImageDownloadInfo? {
            return fromDetail(bean, mediaId, true)
        }

        fun fromPost(post: PostDataBean?): ImageDownloadInfo? {
            return post?.run {
                return fromServerImage(downloadServerImageBean)
            }
        }

        fun fromPostByMediaId(post: PostDataBean?, mediaId: Long): ImageDownloadInfo? {
            return post?.run {
                return fromServerImage(getDownloadServerImageBeanByMediaId(mediaId))
            }
        }

        fun fromServerImage(bean: ServerImageBean?): ImageDownloadInfo? {
            return create(false, bean)
        }

        /**
         * A null bean gives null; a missing image URL becomes "", a null privilege becomes false,
         * and urlList is always null.
         */
        fun create(privilege: Boolean?, bean: ServerImageBean?): ImageDownloadInfo? {
            return bean?.run {
                return ImageDownloadInfo(id, MediaDownloadManager.getImageUrl(bean) ?: "", null, privilege ?: false, bean.fmt)
            }
        }

        /**
         * Returns null when the row, its post content, or the parsed post is null; the image is
         * taken from the post JSON even when downloadInfo exists.
         */
        private fun fromDetail(bean: DbPostDownload?, mediaId: Long, hasMediaID: Boolean): ImageDownloadInfo? {
            if (bean != null) {
                val privilege = bean.downloadInfo?.privilege

                if (bean.postInfo?.content != null) {
                    val postInfoBean = JsonHelper.parseObject(bean.postInfo?.content, PostDataBean::class.java)
                    if (postInfoBean != null) {
                        return create(
                            privilege,
                            if (hasMediaID) postInfoBean.getDownloadServerImageBeanByMediaId(mediaId)
                            else postInfoBean.downloadServerImageBean
                        )
                    }
                }
            }
            return null
        }
    }
}
