/*
 * Builds download info for a post's media as RxJava observables, preferring the record stored in
 * the download database and falling back to the post's own data. Each method looks up the stored
 * DbPostDownload on the io scheduler, then converts it in a second map step. A database exception
 * is printed and treated as no record, so the stream still emits info built from the post. Images
 * can be looked up per post or per post and media id; videos only per post.
 */
package cn.galbelor.zuiyouLite.roomdb

import app.download.db.DbPostDownload
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import download.info.ImageDownloadInfo
import download.info.VideoDownloadInfo
import rx.Observable
import rx.schedulers.Schedulers

object MediaGeter {
    /**
     * Java callers can reach the object through this static field.
     */
    @JvmField
    val instance = this

    fun getDownloadImageObservable(postBean: PostDataBean): Observable<ImageDownloadInfo?> {
        // Both map steps run on the io thread, so the database query stays off the subscriber's
        // thread; just(true) only supplies the single item that starts the chain.
        return Observable.just(true).observeOn(Schedulers.io()).map {
            var dbPostDownload: DbPostDownload?
            try {
                dbPostDownload = MainDbService.getDownloadInfoByPostId(postBean.postId)
            } catch (e: Throwable) {
                e.printStackTrace()
                dbPostDownload = null
            }
            dbPostDownload
        }.map {
            var imageInfo: ImageDownloadInfo? = null
            if (it != null) {
                imageInfo = ImageDownloadInfo.fromBean(it)
            }
            // The post is used both when no record was found and when fromBean gives null for an
            // existing record.
            if (imageInfo == null) {
                imageInfo = ImageDownloadInfo.fromPost(postBean)
            }
            imageInfo
        }
    }

    @JvmName("getDownloadImageObservableById")
    fun getDownloadImageObservable(postBean: PostDataBean, id: Long): Observable<ImageDownloadInfo?> {
        return Observable.just(true).observeOn(Schedulers.io()).map {
            var dbPostDownload: DbPostDownload?
            try {
                dbPostDownload = MainDbService.getDownloadInfoByPostAndMedia(postBean.postId, id)
            } catch (e: Throwable) {
                e.printStackTrace()
                dbPostDownload = null
            }
            dbPostDownload
        }.map {
            var imageInfo: ImageDownloadInfo? = null
            if (it != null) {
                // The media id picks which item of the stored record is converted, matching the id
                // used in the lookup above.
                imageInfo = ImageDownloadInfo.fromBeanWithMediaId(it, id)
            }
            if (imageInfo == null) {
                imageInfo = ImageDownloadInfo.fromPostByMediaId(postBean, id)
            }
            imageInfo
        }
    }

    fun getDownloadVideoObservable(postBean: PostDataBean): Observable<VideoDownloadInfo?> {
        return Observable.just(true).observeOn(Schedulers.io()).map {
            var dbPostDownload: DbPostDownload?
            try {
                dbPostDownload = MainDbService.getDownloadInfoByPostId(postBean.postId)
            } catch (e: Throwable) {
                e.printStackTrace()
                dbPostDownload = null
            }
            dbPostDownload
        }.map {
            var videoInfo: VideoDownloadInfo? = null
            if (it != null) {
                videoInfo = VideoDownloadInfo.fromBean(it)
            }
            if (videoInfo == null) {
                videoInfo = VideoDownloadInfo.fromPost(postBean)
            }
            videoInfo
        }
    }
}
