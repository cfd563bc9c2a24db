/*
 * Downloads a home-page activity image into a cache directory and shows it in a dialog if the
 * download finishes fast enough. It also deletes cached copies more than fourteen days old. Each
 * file is named by toFileName from its URL, and imgTimes keeps one download time per file name.
 * loadImgTimes reads that list once from the home page preferences as JSON, and it is written back
 * after each change. downloadBigImg queues an okdownload task. When the task completes, its
 * callback may show the dialog, then records the time, saves the list and calls clearExpiredFiles.
 * Anything that reads imgTimes must call loadImgTimes first.
 */
package cn.galbelor.zuiyouLite.ui.home

import android.app.Activity
import appcontext.AppContextHolder
import android.content.Context
import app.json.JsonHelper
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.json.config.AppConfigJson
import cn.galbelor.zuiyouLite.widget.dialog.HomePageActivityBigImgDialog
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import util.AccountUtils
import java.io.File
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo

object HomePageImgCache {

    /**
     * The path ends with a slash, so the directory and a file name can be joined by plain
     * concatenation.
     */
    private val cacheDir: String =
        AppContextHolder.get().cacheDir.toString() + "/SelsaVikHomePageActivityImg/"
    private val prefKey = "home_page_activity_big_img"
    /**
     * Fourteen days in milliseconds: 14 * 86400 is computed as an Int (1,209,600), and multiplying
     * by 1000L makes 1,209,600,000 a Long.
     */
    private val expireMillis = 14 * 86400 * 1000L
    /**
     * Stays null until loadImgTimes runs; after that it is shared by clearExpiredFiles and the
     * download callback.
     */
    private var imgTimes: MutableList<ImgTime>? = null

    fun toFileName(url: String): String {
        return url.replace("[/:.]+".toRegex(), "_")
    }

    fun isCached(url: String): Boolean {
        return File(cacheDir + toFileName(url)).exists()
    }

    /**
     * When there are no records, every plain file in the directory is deleted. Otherwise a file is
     * deleted, along with its record, only if its record is older than expireMillis. Files that
     * have no record are kept.
     */
    fun clearExpiredFiles() {
        loadImgTimes()
        val dir = File(cacheDir)
        if (!dir.exists() || !dir.isDirectory) {
            return
        }
        val files = dir.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }
        //记录中没有，直接删掉
        if (imgTimes.isNullOrEmpty()) {
            for (i in files.indices) {
                try {
                    if (files[i].isFile) {
                        File(files[i].absolutePath).delete()
                    }
                } catch (e: Exception) {
                }
            }
            //有记录
        } else {
            for (i in files.indices) {
                try {
                    // ImgTime equality compares url only, so a probe built from the file name
                    // finds the record whatever its time. This works because taskEnd stores the
                    // toFileName result as the url.
                    val index: Int = if (files[i].isFile) {
                        imgTimes?.indexOf(ImgTime(files[i].name)) ?: -1
                    } else {
                        -1
                    }
                    if (index < 0) {
                        continue
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    // The list is looked up again for each file, so removing an entry does not
                    // leave a stale index for the next file.
                    if (currentTimeMillis - imgTimes!![index].downLoadTime!! > expireMillis) {
                        //记录中的时间已超过时限
                        (imgTimes as ArrayList<ImgTime>).removeAt(index)
                        File(files[i].absolutePath).delete()
                    }
                } catch (e: Exception) {
                }
            }
            AppStorage.getHomePagePrefs()
                .edit()
                .putString(prefKey, JsonHelper.toJsonString(imgTimes))
                .apply()
        }
    }

    /**
     * Loads only once. A missing or empty stored string gives an empty list, and so does a parse
     * that returns null.
     */
    private fun loadImgTimes() {
        if (imgTimes != null) {
            return
        }
        val s = AppStorage.getHomePagePrefs().getString(prefKey, "")
        imgTimes = if (AccountUtils.isEmpty(s)) {
            mutableListOf()
        } else {
            (JsonHelper.parseList(s, ImgTime::class.java) as ArrayList<ImgTime>?) ?: mutableListOf()
        }
    }

    fun downloadBigImg(
        entrance: AppConfigJson.HomePageActivityEntrance,
        context: Context,
        show: HomePageActivityBigImgDialog.Companion.ActivityEntranceListener
    ) {
        // Taken before the task is queued, so the callback can measure the total time to finish.
        val startTime = System.currentTimeMillis()
        DownloadTask.Builder(entrance.bigImgUrl, cacheDir, toFileName(entrance.bigImgUrl))
            .setMinIntervalMillisCallbackProcess(500)
            .setPriority(0)
            .build()
            .enqueue(DownloadCallback(startTime, context, entrance, show))
    }

    /**
     * Throws ClassCastException unless the context is an Activity.
     */
    fun runOnUiThread2(runnable: Runnable?, context: Context) {
        (context as Activity).runOnUiThread(runnable)
    }

    private class DownloadCallback internal constructor(
        private val startTime: Long,
        private val context: Context,
        private val entrance: AppConfigJson.HomePageActivityEntrance,
        private val show: HomePageActivityBigImgDialog.Companion.ActivityEntranceListener
    ) : DownloadListener {

        companion object {
            fun showBigImgDialog(
                context: Context,
                entrance: AppConfigJson.HomePageActivityEntrance,
                show: HomePageActivityBigImgDialog.Companion.ActivityEntranceListener
            ) {
                // The dialog is given the local cached file path, not the remote URL.
                HomePageActivityBigImgDialog.Companion.Builder(context)
                    .setBigImgScheme(entrance.scheme, show)
                    .setBigImgUrl(
                        cacheDir + toFileName(entrance.bigImgUrl)
                    )
                    .setClose(show)
                    .showIfAllowed(show)
            }
        }

        /**
         * Only taskEnd does any work; the other listener callbacks are left empty.
         */
        override fun fetchStart(
            task: DownloadTask,
            i: Int,
            j: Long
        ) {
        }

        override fun connectTrialStart(
            task: DownloadTask,
            map: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectTrialEnd(
            task: DownloadTask,
            i: Int,
            map: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun downloadFromBeginning(
            task: DownloadTask,
            info: BreakpointInfo,
            resumeFailedCause: ResumeFailedCause
        ) {
        }

        override fun fetchProgress(
            task: DownloadTask,
            i: Int,
            j: Long
        ) {
        }

        override fun taskStart(task: DownloadTask) {
        }

        override fun downloadFromBreakpoint(
            task: DownloadTask,
            info: BreakpointInfo
        ) {
        }

        override fun connectStart(
            task: DownloadTask,
            i: Int,
            map: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectEnd(
            task: DownloadTask,
            i: Int,
            i1: Int,
            map: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun fetchEnd(
            task: DownloadTask,
            i: Int,
            j: Long
        ) {
        }

        override fun taskEnd(
            task: DownloadTask,
            endCause: EndCause,
            exception: Exception?
        ) {
            // The dialog appears only if the download completes within 5000 ms of being queued.
            // For example, a download that finishes after 6 s is still cached and recorded, but no
            // dialog is shown.
            if (endCause == EndCause.COMPLETED && System.currentTimeMillis() - startTime < 5 * 1000) {
                runOnUiThread2(Runnable {
                    showBigImgDialog(
                        context,
                        entrance,
                        show
                    )
                }, context)
            }
            if (endCause == EndCause.COMPLETED) {
                val cache = HomePageImgCache
                cache.loadImgTimes()
                val imgTime = ImgTime(
                    url = toFileName(entrance.bigImgUrl),
                    downLoadTime = System.currentTimeMillis()
                )
                (cache.imgTimes as ArrayList<ImgTime>).let {
                    // A known file has its time refreshed in place; a new file is appended.
                    val index: Int = it.indexOf(imgTime)
                    if (index < 0) {
                        it.add(imgTime)
                    } else {
                        it[index].downLoadTime = System.currentTimeMillis()
                    }
                }
                AppStorage.getHomePagePrefs().edit()
                    .putString(cache.prefKey, JsonHelper.toJsonString(cache.imgTimes)).apply()
                // Runs after the new record is saved, so the file just downloaded is never treated
                // as unrecorded or expired.
                cache.clearExpiredFiles()
            }
        }
    }

    /**
     * Equality depends on url alone, so indexOf finds an entry by file name.
     */
    class ImgTime(
        var url: String,
        var downLoadTime: Long? = 0L
    ) {

        override fun hashCode(): Int {
            return 31 * this.url.hashCode() + (downLoadTime?.hashCode() ?: 0)
        }

        override fun equals(other: Any?): Boolean {
            if (other !is ImgTime) {
                return false
            }
            return other.url == this.url
        }

        override fun toString(): String {
            return "ImgTime(url=$url, downLoadTime=$downLoadTime)"
        }
    }

}
