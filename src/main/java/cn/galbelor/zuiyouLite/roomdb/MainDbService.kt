/*
 * Wraps the post and download DAOs in a singleton that reads, writes and migrates download
 * records. It catches DAO exceptions, so callers get null, an empty list or a logged error
 * instead. Each download row points to a post row by refPostId, and deleting a download inserts a
 * bare PostInfo when that post has no download left. Save and update methods key rows by taskId as
 * a task progresses. migrateLegacyDownloadingPosts moves data from the key_downloading_post
 * preference into both tables, first for downloaded posts and then for live downloader tasks, and
 * reports counts through DownloadTransferRecord.
 */
package cn.galbelor.zuiyouLite.roomdb

import android.text.TextUtils
import androidx.room.Transaction
import analytics.log.ErrorLogger
import app.db.PostInfo
import app.download.FileDownloadManager
import app.download.db.DataUpdater
import app.download.db.DbDownloadInfo
import app.download.db.DbPostDownload
import app.download.db.SofarStatusUpdater
import app.download.db.TotalUpdater
import app.download.report.DownloadTransferRecord
import app.json.JsonHelper
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.download.MediaDownloadManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import downloadtask.TaskUtil
import util.FileUtils

object MainDbService {
    /**
     * Exposes the object through a static field, so Java callers can write MainDbService.instance.
     */
    @JvmField
    val instance = this

    /**
     * Both DAOs are fetched when the object is first accessed, which builds the database with the
     * application context if it does not exist yet.
     */
    private val postInfoDao = MainDataBase.getPostInfoDao(BaseApplication.getAppContext())
    private val downloadInfoDao = MainDataBase.getDownloadInfoDao(BaseApplication.getAppContext())

    /**
     * 删除下载表记录, 如果对应帖子没有下载记录, 需要写入帖子表
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun deleteDownloadAndPostInfoAsync(taskId: Long?) {
        // A null taskId starts no coroutine. Otherwise the delete runs on the IO dispatcher in
        // GlobalScope, so it is not tied to any caller's lifecycle and the caller cannot wait for
        // it.
        taskId?.let {
            GlobalScope.launch(Dispatchers.IO) {
                deleteDownloadAndPostInfo(taskId)
            }
        }
    }

    /**
     * 删除下载表记录, 如果对应帖子没有下载记录, 需要写入帖子表
     */
    @Transaction
    fun deleteDownloadAndPostInfo(taskId: Long?) {
        if (taskId == null) return
        // A failing lookup is treated like a missing row: both yield null, and the method ends
        // without deleting anything.
        try {
            downloadInfoDao.findByTaskId(taskId)
        } catch (e: Exception) {
            null
        }?.let { oldDownloadInfo ->
            try {
                val refPostId = oldDownloadInfo.refPostId
                downloadInfoDao.delete(oldDownloadInfo)

                // refPostId is read before the delete; afterwards, a PostInfo holding only that id
                // is inserted if no download for the post remains. Example: a post with two
                // downloads gets no insert on the first delete and gets PostInfo(id) on the
                // second.
                downloadInfoDao.findByRefPostId(refPostId) ?: run {
                    postInfoDao.insert(PostInfo(refPostId))
                }
            } catch (e: Exception) {
                // Errors from the delete, the follow-up lookup or the insert are logged and not
                // rethrown.
                ErrorLogger.d(e)
            }
        }
    }

    /**
     * 删除下载表记录, 如果对应帖子没有下载记录, 需要写入帖子表
     */
    @Transaction
    fun deleteDownloadAndPostInfoByUrl(url: String?) {
        // Follows the same steps as deleteDownloadAndPostInfo, except the row is looked up by its
        // URL.
        url ?: return
        try {
            downloadInfoDao.findByUrl(url)
        } catch (e: Exception) {
            null
        }?.let { oldDownloadInfo ->
            try {
                val refPostId = oldDownloadInfo.refPostId
                downloadInfoDao.delete(oldDownloadInfo)

                downloadInfoDao.findByRefPostId(refPostId) ?: run {
                    postInfoDao.insert(PostInfo(refPostId))
                }
            } catch (e: Exception) {
                ErrorLogger.d(e)
            }
        }
    }

    fun getDownloadInfoByPostId(postId: Long): DbPostDownload? {
        return try {
            // Returns null both when no row matches and when the query throws, so callers cannot
            // tell the two apart; the next method follows the same rule.
            downloadInfoDao.findByRefPostId(postId)
        } catch (e: Exception) {
            null
        }
    }

    fun getDownloadInfoByPostAndMedia(postId: Long, mediaId: Long): DbPostDownload? {
        return try {
            downloadInfoDao.findByPostIdAndMediaId(postId, mediaId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取状态为 -3 且文件仍存在的下载信息, 直接查询, 没有分页
     */
    fun getDownloadingInfoList(): List<DbPostDownload> {
        val dbPostDownloadList: List<DbPostDownload> = try {
            // A query failure gives an empty list, which the next check returns at once.
            downloadInfoDao.findByStatusIn(listOf(-3L))
        } catch (e: Exception) {
            arrayListOf()
        }
        if (dbPostDownloadList.isEmpty()) {
            return dbPostDownloadList
        }
        // Copies the list into an ArrayList before removing entries through its iterator, so the
        // list from the DAO is left as it was. Rows lacking the joined downloadInfo or postInfo
        // are dropped, and so are rows whose path no longer exists; for example, three rows with
        // one missing file return two.
        ArrayList(dbPostDownloadList).also {
            val listIterator = it.listIterator()
            while (listIterator.hasNext()) {
                val next = listIterator.next()
                if (next.downloadInfo == null || next.postInfo == null) {
                    listIterator.remove()
                } else if (!FileUtils.fileExists(next.downloadInfo!!.path)) {
                    listIterator.remove()
                }

            }
            // This returns from the whole function from inside also, so the filtered copy is the
            // result.
            return it
        }
    }

    /**
     * 获取状态不为 -3 的下载信息, 直接查询, 没有分页
     */
    fun getPendingInfoList(): List<DbPostDownload> {
        return try {
            // Every status other than -3 is included, so unlike getPendingOrFailedInfoList this
            // also returns -2 rows. File existence is not checked here.
            downloadInfoDao.findByStatusNotIn(listOf(-3L))
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    /**
     * 获取状态不为 -3 和 -2 的下载信息, 直接查询, 没有分页
     */
    fun getPendingOrFailedInfoList(): List<DbPostDownload> {
        return try {
            downloadInfoDao.findByStatusNotIn(listOf(-3L, -2L))
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    fun getPostDataByUrl(url: String): PostDataBean? {
        return try {
            // Returns null when no post matches the URL or when anything throws, and prints the
            // stack trace in the second case.
            downloadInfoDao.findPostByUrl(url)?.let { JsonHelper.parseObject(it.json, PostDataBean::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 从旧的 `key_downloading_post` Json串迁移数据到新的数据库
     */
    @Transaction
    fun migrateLegacyDownloadingPosts() {
        val prefs = AppStorage.getCommonPrefs()

        val downloadingPostsJson = prefs.getString("key_downloading_post", null)

        // When the preference is missing or empty, there is nothing to migrate: the preference is
        // left untouched and no report is sent.
        if (TextUtils.isEmpty(downloadingPostsJson)) {
            return
        }

        // Maps each key of the old JSON object to its parsed post. The second pass looks tasks up
        // here by download URL, so it only matches where those keys equal a task's url.
        val updaters = HashMap<String, PostDataBean>()

        val jsonObject = JsonHelper.parseJsonObject(downloadingPostsJson)

        // Counts every key, including ones whose value later fails to parse.
        val transferCount = jsonObject.length()

        DownloadTransferRecord().also { r ->
            var transferSuccessCount = 0
            var finishedCount = 0

            try {
                r.updateOldDownloadCount(transferCount)

                // In the first pass, every parsed post is written to the post table, replacing an
                // existing row. Only posts flagged as video-downloaded also get a download row,
                // with status -3 and zero progress.
                jsonObject.keys().forEach { taskId ->
                    val jsonString = jsonObject.optString(taskId)
                    // Entries that do not parse are skipped and are counted neither as finished
                    // nor as transferred.
                    val postInfo = JsonHelper.parseObject(jsonString, PostDataBean::class.java) ?: return@forEach
                    updaters[taskId] = postInfo
                    postInfoDao.insertOrReplace(PostInfo(postInfo.id, jsonString))
                    if (postInfo.isVideoDownloaded) {
                        finishedCount++
                        val backupUrl: List<String>?
                        val url: String?
                        val mediaId: Long?

                        if (postInfo.isVideoPost) {
                            // Video posts use the watermarked URL, the thumb id as media id and
                            // the watermarked source list as backups. Other posts use the image
                            // URL and image id, with no backups.
                            url = postInfo.downloadServerVideoBean.urlWithWM
                            mediaId = postInfo.downloadServerVideoBean.thumbId
                            backupUrl = postInfo.downloadServerVideoBean.urlSrcWithWMList
                        } else {
                            url = MediaDownloadManager.getImageUrl(postInfo.downloadServerImageBean)
                            mediaId = postInfo.downloadServerImageBean.id
                            backupUrl = null
                        }

                        // The path comes from getDownloadedFilePath(-1), and insert's return value
                        // is kept as status. The row counts as transferred only when that value
                        // equals the task id derived from the same URL, for example 123 and 123.
                        val status = postInfo.getDownloadedFilePath(-1).let { path ->
                            downloadInfoDao.insert(
                                DbDownloadInfo(
                                    taskId = FileDownloadManager.getVideoTaskId(url).toLong(),
                                    refPostId = postInfo.id,
                                    url = url,
                                    backUrls = backupUrl?.let { JsonHelper.toJsonString(backupUrl) },
                                    path = path,
                                    mediaId = mediaId,
                                    status = -3,
                                    sofar = 0,
                                    total = 0
                                )
                            )
                        }

                        if (status == FileDownloadManager.getVideoTaskId(url).toLong()) {
                            transferSuccessCount += 1
                        }
                    }
                }
                // Both first-pass counts are recorded before the second pass starts, so they reach
                // the report even if the second pass throws.
                r.setTransferStatusFinish(transferSuccessCount)
                r.setStatusFinish(finishedCount)

                // In the second pass, tasks still known to the downloader are matched to legacy
                // posts and stored with their live status, progress and total. Tasks with no path,
                // and posts already migrated as downloaded, are skipped.
                FileDownloadManager.getDownloader().let { taskStore ->
                    taskStore.maintainer().tasks().let { tasks ->
                        var transferSuccessCount = 0
                        var controlCount = 0
                        tasks.forEach { downloadTask ->
                            updaters[downloadTask.url]?.let { postInfo ->
                                // 路径为空的任务不迁移
                                downloadTask.path ?: return@let

                                // 已下载完成的帖子在上面已迁移
                                if (postInfo.isVideoDownloaded) {
                                    return@let
                                }

                                // Uses the task's own sofar when it is above zero and otherwise
                                // asks TaskUtil for progress from the maintainer's lookup by
                                // taskId. For example, 0 falls back to that lookup, while 2048 is
                                // kept.
                                val sofar =
                                    downloadTask.sofar.takeIf { it > 0 } ?: TaskUtil.sofarOf(taskStore.maintainer().findTask(downloadTask.taskId))

                                val backupUrl: List<String>?
                                val mediaId: Long?

                                if (postInfo.isVideoPost) {
                                    mediaId = postInfo.downloadServerVideoBean.thumbId
                                    backupUrl = postInfo.downloadServerVideoBean.urlSrcWithWMList
                                } else {
                                    mediaId = postInfo.downloadServerImageBean.id
                                    backupUrl = null
                                }

                                // controlCount counts every task that reaches the insert, whether
                                // or not the insert result matches.
                                controlCount += 1

                                // A row is counted as transferred only when insert returns the
                                // task's own id.
                                if (downloadInfoDao.insert(
                                        DbDownloadInfo(
                                            taskId = downloadTask.taskId,
                                            refPostId = postInfo.id,
                                            url = downloadTask.url,
                                            backUrls = backupUrl?.let { JsonHelper.toJsonString(backupUrl) },
                                            path = downloadTask.path,
                                            mediaId = mediaId,
                                            status = downloadTask.status.toLong(),
                                            sofar = sofar,
                                            total = downloadTask.total
                                        )
                                    ) == downloadTask.taskId
                                ) {
                                    transferSuccessCount += 1
                                }
                            }
                        }
                        r.setTransferStatusNotFinish(transferSuccessCount)
                        r.setStatusNotFinish(controlCount)
                    }
                    // The preference is removed only after both passes finish without throwing. If
                    // an exception occurs it stays, so a later call reads it and migrates again.
                    prefs.edit().remove("key_downloading_post").apply()
                }
            } catch (e: Throwable) {
                // 捕获是为了上报
                r.setTransferException(e.toString())
            } finally {
                // Runs once per migration attempt that found legacy data, whether that attempt
                // succeeded or failed.
                r.reportFinal()
            }
        }
    }

    fun getDownloadInfoByPath(path: String?): DbPostDownload? {
        return try {
            downloadInfoDao.findByPath(path)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the post row first, replacing any existing one with a freshly serialized copy, and
     * then the download row. Each write has its own try, so a failed post write still lets the
     * download insert run. The media id goes through getDownloadMediaId, and a null privilege
     * becomes false.
     */
    @Transaction
    fun saveDownloadTask(postInfo: PostDataBean, mediaId: Long, taskId: Long, url: String, backupUrls: List<String>?, privilege: Boolean?) {
        try {
            postInfoDao.insertOrReplace(PostInfo(postInfo.postId, JsonHelper.toJsonString(postInfo)))
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
        try {
            val dbPostDownload = DbDownloadInfo(
                taskId = taskId,
                refPostId = postInfo.postId,
                url = url,
                backUrls = backupUrls?.let { JsonHelper.toJsonString(it) },
                mediaId = postInfo.getDownloadMediaId(mediaId),
                privilege = privilege ?: false
            )
            downloadInfoDao.insert(dbPostDownload)
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
    }

    fun updateDownloadProgress(taskId: Long, path: String, status: Long?, sofar: Long?, total: Long?) {
        try {
            // Null arguments take defaults: status and sofar become 0, and total becomes 1.
            downloadInfoDao.updateDataUpdater(DataUpdater(taskId, path, status ?: 0, sofar ?: 0, total ?: 1))
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
    }

    /**
     * This method and the two below it update the row matching taskId; like the others here, they
     * only log failures.
     */
    fun updateDownloadStatusAndProgress(taskId: Long, status: Long, sofar: Long) {
        try {
            downloadInfoDao.updateSofarStatus(SofarStatusUpdater(taskId, status, sofar))
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
    }

    fun updateDownloadStatus(taskId: Long, status: Long) {
        try {
            downloadInfoDao.updateSofarStatus(SofarStatusUpdater(taskId, status))
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
    }

    fun updateDownloadTotal(taskId: Long, total: Long) {
        try {
            downloadInfoDao.updateTotal(TotalUpdater(taskId, total))
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
    }

}
