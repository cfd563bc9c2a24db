/*
 * Keeps a local cache of like-effect images. updateEffects takes the server list, prunes stored
 * records and stray files, marks entries whose files already exist as active, and queues downloads
 * for the rest. savedEffects holds bare file names and is persisted in common prefs under
 * like_special_effect. activeEffects holds full paths in memory and is what loadBitmaps and
 * getEffects expose. LikeDownloadListener adds each finished download to both lists and rewrites
 * the prefs.
 */
package app.superlike

import appcontext.AppContextHolder
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.json.JsonHelper
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import util.AccountUtils
import java.io.File
import java.util.ArrayList
import java.util.Collections

object LikeSpecialEffectCache {
    @JvmField
    val instance = this

    // 单位：秒
    private var expireSeconds: Long = 60 * 60 * 24 * 14
    /**
     * Downloaded files sit directly in this folder. savedEffects stores names relative to it, and
     * activeEffects stores the joined path.
     */
    private val cacheDir =
        AppContextHolder.get().cacheDir.toString() + "/" + "SelsaVikLikeSpecialEffect" + "/"
    /**
     * Persisted records, reloaded from prefs at the start of each update. Null means nothing was
     * stored or the JSON failed to parse.
     */
    private var savedEffects: MutableList<LikeSpecialEffect>? = null
    /**
     * Entries whose files are present on disk. setEffects(null) sets this to null, and loadBitmaps
     * then returns null instead of an empty list.
     */
    private var activeEffects: MutableList<LikeSpecialEffect>? =
        Collections.synchronizedList(mutableListOf())

    private val scope = CoroutineScope(Dispatchers.IO)

    @Synchronized
    fun updateEffects(data: List<LikeSpecialEffect>) {
        // The stored list must be loaded first. cleanUpFiles prunes it, and isDownloaded returns
        // false for every entry while it is null.
        savedEffects = loadSavedEffects()
        cleanUpFiles()
        activeEffects?.clear()
        for (i in 0 until data.size) {
            try {
                val tmp = data[i]
                // Only an empty url or name is skipped here. A null one passes this check, fails
                // the !! on the download call, and the catch drops that entry.
                if (tmp.url?.isEmpty() == true || tmp.name?.isEmpty() == true) continue
                // Times are UNIX seconds, so the clock is divided by 1000. For example, start 2000
                // with now 1500 is not yet live and is skipped. A zero bound leaves that side
                // open.
                if (tmp.start != 0L && (tmp.start > System.currentTimeMillis() / 1000) || tmp.end != 0L && (tmp.end < System.currentTimeMillis() / 1000)) continue
                // isDownloaded also sets tmp.fileName to the bare name derived from the URL, and
                // the next lines prefix it with the folder.
                if (isDownloaded(tmp)) {
                    if (activeEffects == null) {
                        activeEffects =
                            Collections.synchronizedList(mutableListOf())
                    }
                    tmp.fileName = cacheDir + tmp.fileName
                    activeEffects?.add(tmp)
                } else {
                    //是新的照片则开始下载
                    startDownload(tmp.url!!, cacheDir, tmp.name!!, tmp.start, tmp.end)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Keeps only the saved records that are still valid and deletes files in the folder that no
     * kept record names. It then drops records whose file is gone and writes the list to prefs on
     * every exit path.
     */
    private fun cleanUpFiles() {
        val tmp = Collections.synchronizedList(mutableListOf<LikeSpecialEffect>())
        savedEffects?.forEach {
            // Keeps entries under expireSeconds old that are inside their time window, where a
            // bound at zero or below is open on that side.
            if (!isExpired(it.saveTime) &&
                ((it.start < System.currentTimeMillis() / 1000 || it.start <= 0) &&
                        (it.end > System.currentTimeMillis() / 1000 || it.end <= 0))
            ) tmp.add(it)
        }

        savedEffects = tmp

        // A missing folder means nothing was ever downloaded, so every stored record is cleared.
        val directory = File(cacheDir)
        //没有下载过文件
        if (!directory.exists() || !directory.isDirectory) {
            savedEffects?.clear()
            saveToPreferences()
            return
        }

        val files = directory.listFiles()
        //文件夹里面没有文件
        if (files.isNullOrEmpty()) {
            saveToPreferences()
            return
        }

        files?.indices?.forEach {
            try {
                if (files[it].isFile) {
                    // A file is kept only when a kept record has the same name, using the
                    // fileName-only equality. Files of expired or unknown entries are deleted.
                    if (savedEffects?.contains(
                            LikeSpecialEffect(
                                fileName = files[it].name
                            )
                        ) == true
                    ) return@forEach
                    val path = File(files[it].absolutePath)
                    path.delete()
                }
            } catch (_: Exception) {
            }
        }

        // More records than files means some record has lost its file, so each record is checked.
        // For example, 3 records against 2 files triggers the scan.
        if ((savedEffects?.size ?: 0) > (directory.listFiles()?.size ?: 0)) {
            removeMissingFiles()
        }

        saveToPreferences()
    }

    /**
     * name, start and end are not part of the request. They travel in the listener so the finished
     * file can become a full entry.
     */
    private fun startDownload(url: String, path: String, name: String, start: Long, end: Long) {
        val fileName = url.replace("[/:.]+".toRegex(), "_")
        DownloadTask.Builder(url, path, fileName)
            .setMinIntervalMillisCallbackProcess(500)
            .setPriority(0)
            .build()
            .enqueue(LikeDownloadListener(path, fileName, name, url, start, end))
    }

    private fun loadSavedEffects(): MutableList<LikeSpecialEffect>? {
        val str = AppStorage.getCommonPrefs().getString("like_special_effect", "")
        if (AccountUtils.isEmpty(str)) return null
        // A parse failure is treated the same as having no stored data.
        return try {
            JsonHelper.parseList(str, LikeSpecialEffect::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes each active file in list order. Files that fail to decode are left out, so the
     * result can be shorter than the effect list.
     */
    fun loadBitmaps(): ArrayList<Bitmap>? {
        if (activeEffects == null) return null
        val list = ArrayList<Bitmap>()
        activeEffects?.forEach {
            try {
                val bitmap: Bitmap? = BitmapFactory.decodeFile(it.fileName)
                if (bitmap != null) {
                    list.add(bitmap)
                }
            } catch (ignored: Exception) {
            }
        }
        return list
    }

    /**
     * Returns the live list, not a copy, so entries added later by finished downloads appear in
     * it.
     */
    fun getEffects(): List<LikeSpecialEffect>? {
        return activeEffects
    }

    /**
     * Returns false whenever no stored list was loaded, even if the file exists. Otherwise it
     * derives the name from the URL, stores it on target and checks the cache folder.
     */
    fun isDownloaded(target: LikeSpecialEffect): Boolean {
        if (savedEffects == null) return false

        val fileName = target.url?.replace("[/:.]+".toRegex(), "_")
        target.fileName = fileName
        val file = File(cacheDir + target.fileName)
        return file.exists()
    }

    /**
     * time is in milliseconds and is converted to seconds before the comparison. For example, a
     * record saved 15 days ago is 1296000 s old, which is over 1209600 (14 days), so it counts as
     * expired.
     */
    fun isExpired(time: Long): Boolean {
        return (System.currentTimeMillis() - time) / 1000 > expireSeconds
    }

    fun isEffectListEmpty(): Boolean {
        return activeEffects.isNullOrEmpty()
    }

    /**
     * A null list drops the active list entirely. Any other list, including an empty one, runs a
     * full update, which clears the active list first.
     */
    fun setEffects(data: List<LikeSpecialEffect>?) {
        //为空时清空特效数据
        if (data == null) {
            activeEffects = null
            return
        }
        updateEffects(data)
    }

    /**
     * Persists savedEffects, the records with bare names, and never the active list. apply()
     * writes asynchronously.
     */
    fun saveToPreferences() {
        val editor = AppStorage.getCommonPrefs().edit()
        editor.putString("like_special_effect", JsonHelper.toJsonString(savedEffects))
        editor.apply()
    }

    /**
     * Walks from the last index down so removeAt does not shift entries that are still unchecked.
     * For example, removing index 2 of 4 leaves indices 0 and 1 in place.
     */
    private fun removeMissingFiles() {
        if (savedEffects == null) return

        savedEffects?.indices?.let {
            for (i in it.last() downTo it.first()) {
                val fileName = cacheDir + savedEffects!![i].fileName
                val file = File(fileName)
                if (!file.exists()) {
                    savedEffects!!.removeAt(i)
                }
            }
        }
    }

    /**
     * Carries the effect's fields into the download so a finished file can be recorded. Only
     * taskEnd does any work.
     */
    class LikeDownloadListener(
        private val directory: String,
        private val fileName: String,
        private val name: String,
        private val url: String,
        private val start: Long,
        private val end: Long
    ) : DownloadListener {
        override fun taskStart(task: DownloadTask) {
        }

        override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        }

        override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        }

        override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        }

        override fun connectTrialEnd(
            task: DownloadTask,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            // Only a completed download is recorded. Any other end cause leaves both lists
            // unchanged.
            if (cause == EndCause.COMPLETED) {
                //当前没有缓存数据
                if (activeEffects == null) {
                    activeEffects =
                        Collections.synchronizedList(mutableListOf())
                }
                if (savedEffects == null) {
                    savedEffects =
                        Collections.synchronizedList(mutableListOf())
                }
                //只有本地文件存在的照片列表（外部使用）
                activeEffects?.add(
                    LikeSpecialEffect(
                        name = name,
                        url = url,
                        start = start,
                        end = end,
                        fileName = directory + fileName,
                        saveTime = System.currentTimeMillis()
                    )
                )
                //只有本地文件名的照片列表（持久化保存）
                val fileNameOnly = LikeSpecialEffect(
                    name = name,
                    url = url,
                    start = start,
                    end = end,
                    fileName = fileName,
                    saveTime = System.currentTimeMillis()
                )
                // contains compares by fileName only, so a URL that is downloaded twice still gets
                // just one stored record.
                if (savedEffects?.contains(fileNameOnly) == false) {
                    //下载完成后更新缓存配置信息
                    savedEffects?.add(fileNameOnly)
                    saveToPreferences()
                }
            }
        }

        override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        }

        override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        }

        override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        }

        override fun connectStart(
            task: DownloadTask,
            blockIndex: Int,
            requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectEnd(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }
    }
}
