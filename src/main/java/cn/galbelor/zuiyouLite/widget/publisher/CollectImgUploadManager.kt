/*
 * Uploads images the user picked and adds them to the user's favorites collection, tracking each
 * one as a pending ServerImageBean while it is in flight. upload runs on an IO thread and, for
 * each item, builds a placeholder bean keyed by the local path and reports it through onPrepared.
 * It then either adds an already known server media id directly, or uploads the file first and
 * adds the returned ids. addCollectionImg finishes the path by recording the id-to-path mapping,
 * dropping the pending entry and reporting success, while failures at any step go to
 * onAddCollectionError. The bean's state is 1 while in flight, 0 after success and 2 after
 * failure.
 */
package cn.galbelor.zuiyouLite.widget.publisher

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.TextUtils
import userdata.UserApiClient
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.DraftUploadManager
import cn.galbelor.zuiyouLite.common.instance.CacheDirs
import cn.galbelor.zuiyouLite.data.media.ImageData
import cn.galbelor.zuiyouLite.data.media.ImageDataList
import cn.galbelor.zuiyouLite.data.media.LocalMedia
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.roomdb.MainDbService
import com.zhihu.matisse.ResultItem
import app.publish.draft.PublishDraft
import java.io.File
import java.util.Collections
import analytics.log.ErrorLogger
import app.task.scheduler.AppScheduler
import mediaupload.MediaUploadCallback
import rx.Observable
import rx.schedulers.Schedulers
import top.zibin.luban.Luban
import app.upload.MediaUploadManager
import app.collections.CollectionUtils

object CollectImgUploadManager {
    @JvmField
    val instance = this


    private val collectRepository = UserApiClient()
    private val uploader = MediaUploadManager()
    /**
     * Keyed by the original local path. Entries stay until the collection add succeeds or
     * removePendingImage drops them. Written from the IO thread and the main thread, so it is
     * synchronized, and iteration holds its lock.
     */
    private var pendingImages: MutableMap<String, ServerImageBean> = Collections.synchronizedMap(linkedMapOf())
    /**
     * Maps server media ids to the local path they came from. It is filled only after a successful
     * collection add and is never cleared here.
     */
    private val mediaPaths: MutableMap<Long, String> = mutableMapOf()

    @SuppressLint("CheckResult")
    private fun addCollectionImg(
        path: String,
        mediaId: Long,
        data: ServerImageBean?,
        uploadCallback: UploadCallback?
    ) {
        // Each call sends one id, so an upload that returns several image ids causes several
        // separate add requests.
        val list = mutableListOf<Long>()
        list.add(mediaId)
        collectRepository.addFavorite(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.scheduler())
            .subscribe(
                {
                    // If the result is null or the path is empty, neither callback fires and the
                    // path stays in pendingImages with state 1.
                    if (it != null) {
                        if (!TextUtils.isEmpty(path)) {
                            putMediaPath(mediaId, path)
                            pendingImages.remove(path)
                            data?.state = 0
                            uploadCallback?.onSuccess(data)
                        }
                    }
                },
                { onAddCollectionError(data, uploadCallback, it) })
    }

    fun getPendingList(): List<ServerImageBean> {
        val pendingBeans = ArrayList<ServerImageBean>()
        if (pendingImages.isNotEmpty()) {
            synchronized(pendingImages) {
                for ((_, value) in pendingImages) {
                    // Inserting at index 0 reverses the map's insertion order, so the most
                    // recently queued image comes first.
                    pendingBeans.add(0, value)
                }
            }
        }
        return pendingBeans
    }

    fun getMediaPath(mediaId: Long): String? {
        return mediaPaths[mediaId]
    }

    @SuppressLint("CheckResult")
    fun upload(resultItemList: List<ResultItem>?, uploadCallback: UploadCallback?) {
        if (resultItemList == null) return
        if (CollectionUtils.isEmpty(resultItemList)) return

        // All per-item work, including the database lookup, runs off the caller's thread, and
        // onPrepared is called on this IO thread.
        Observable.just(true)
            .subscribeOn(Schedulers.io())
            .subscribe({
                for (resultItem in resultItemList) {
                    val path = resultItem.path
                    val downloadedBean =
                        MainDbService.getDownloadInfoByPath(path)
                    ErrorLogger.e("CollectImgUploadManager", downloadedBean)
                    val data = createServerImageBean(path, resultItem)
                    // The bean is registered before any network work, so removePendingImage and
                    // getPendingList see the item at once. A repeated path replaces the earlier
                    // entry.
                    pendingImages[path] = data
                    data.state = 1
                    uploadCallback?.onPrepared(data)

                    var isZipByLuBan = false
                    // Already known on the server: only add it to the collection
                    val mediaId = downloadedBean?.downloadInfo?.mediaId
                    if (mediaId != null) {
                        // Before the add, data.id switches from the creation timestamp to the
                        // server id.
                        data.id = mediaId
                        addCollectionImg(path, mediaId, data, uploadCallback)
                        continue
                    }
                    var file = File(resultItem.path)
                    var targetFile: File? = null
                    // Any exception from the Luban call reports the item as failed and moves on to
                    // the next item, without removing it from pendingImages.
                    targetFile = try {
                        Luban.with(BaseApplication.getAppContext())
                            .j(CacheDirs.getInstance().uploadImageTempDir)
                            .i(resultItem.path)
                            .h(file?.path)
                    } catch (e: Exception) {
                        onAddCollectionError(data, uploadCallback, e)
                        continue
                    }
                    // The Luban result replaces the path only for non-GIF items whose result file
                    // exists and is non-empty. Otherwise the original file is uploaded and
                    // isZipByLuBan stays false.
                    if (!resultItem.isGif && targetFile != null && targetFile.exists() && targetFile.length() > 0) {
                        resultItem.path = targetFile.absolutePath
                        file = targetFile
                        isZipByLuBan = true
                    }
                    val imageList = ArrayList<LocalMedia>()
                    val localMedia = LocalMedia()
                    localMedia.type = 2
                    if (resultItem.isGif) {
                        localMedia.path = resultItem.path
                    } else {
                        localMedia.path = file.path
                    }
                    localMedia.width = resultItem.width
                    localMedia.height = resultItem.height
                    localMedia.mimeType = resultItem.mimeType
                    // toInt keeps only the low 32 bits of the picker's id.
                    localMedia.mediaID = resultItem.id.toInt()
                    localMedia.thumbPath = resultItem.thumbnailPath
                    localMedia.isZipByLuBan = isZipByLuBan
                    imageList.add(localMedia)
                    // The draft id equals data.id, which here is still the creation timestamp.
                    // removePendingImage rebuilds a draft with that same id to cancel an in-flight
                    // upload.
                    uploader.uploadWithContext(PublishDraft()
                        .also { it.draftId = data.id }, imageList, "",
                        object : MediaUploadCallback {
                            @SuppressLint("CheckResult")
                            override fun onSuccess(videoIds: MutableList<Long>?, imageIds: MutableList<Long>?) {
                                ErrorLogger.e("CollectImgUploadManager", imageIds)
                                if (!CollectionUtils.isEmpty(imageIds)) {
                                    imageIds?.let {
                                        // When several ids are returned, data.id ends as the last
                                        // one, and onSuccess may fire once per id with the same
                                        // bean.
                                        for (mediaId in it) {
                                            data.id = mediaId.toLong()
                                            addCollectionImg(path, mediaId.toLong(), data, uploadCallback)
                                        }
                                    }
                                } else {
                                    // An upload that returns no image ids counts as a failure and
                                    // is reported with a null throwable.
                                    data.state = 2
                                    uploadCallback?.onError(data, null)
                                }
                            }

                            override fun onError(throwable: Throwable?) {
                                throwable?.printStackTrace()
                                data.state = 2
                                uploadCallback?.onError(data, throwable)
                            }

                            override fun onProgress(media: LocalMedia, size: Long, done: Long) {
                                // Logs the percentage; for example, 512 of 2048 bytes gives 25.
                                ErrorLogger.e("CollectImgUploadManager", "onProgress-" + (done.toDouble() / size * 100).toInt())
                            }
                        })
                }

            }, { printUploadError(it) })
    }

    private fun onAddCollectionError(data: ServerImageBean?, uploadCallback: UploadCallback?, it: Throwable) {
        it.printStackTrace()
        data?.state = 2
        uploadCallback?.onError(data, it)
    }

    private fun printUploadError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * Builds a placeholder whose single ImageData, holding the local path as its only URL, is
     * shared by every size slot, so removePendingImage can recover the key from aspect360. The id
     * is the current time in milliseconds until a server id replaces it.
     */
    private fun createServerImageBean(
        path: String,
        resultItem: ResultItem?
    ): ServerImageBean {
        val data = ServerImageBean()
        data.id = System.currentTimeMillis()
        data.isUploadImg = true
        data.imageDataList = ImageDataList()
        val imageData = ImageData()
        val imgUrls = ArrayList<String>()
        imgUrls.add(path)
        imageData.urls = imgUrls
        data.imageDataList.aspect360 = imageData
        data.imageDataList.aspect240 = imageData
        data.imageDataList.aspect540 = imageData
        data.imageDataList.origin = imageData
        data.imageDataList.originWebp = imageData
        data.imageDataList.aspect360Webp = imageData
        data.imageDataList.aspect540Webp = imageData
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        resultItem?.let {
            data.width = resultItem.width
            data.height = resultItem.height
            imageData.width = resultItem.width
            imageData.height = resultItem.height
        }
        return data
    }

    fun hasPendingImages(): Boolean {
        return pendingImages.isNotEmpty()
    }

    /**
     * Drops the bean's pending entry, using the first aspect360 URL as the key. If the bean is
     * still in flight (state 1), it also cancels the draft upload with the bean's id. Beans
     * without isUploadImg set, or with no URL, are ignored.
     */
    fun removePendingImage(targetImageBean: ServerImageBean?) {
        if (targetImageBean != null && targetImageBean.isUploadImg) {
            val imageDataList = targetImageBean.imageDataList ?: return
            val urls = imageDataList.aspect360?.urls ?: return
            val queueKey: String
            if (CollectionUtils.isEmpty(urls)) {
                return
            } else {
                queueKey = urls[0]
            }
            if (pendingImages.isEmpty()) return
            pendingImages.remove(queueKey)
            if (targetImageBean.state == 1) {
                PublishDraft().also { draft->
                    draft.draftId = targetImageBean.id
                }.run { DraftUploadManager.cancelUploads(this) }
            }
        }
    }

    private fun putMediaPath(mediaId: Long, path: String) {
        if (!TextUtils.isEmpty(path)) {
            mediaPaths[mediaId] = path
        }
    }
}
