/*
 * Gathers crash, log, database and shared-preference files plus system snapshots into a staging
 * directory, zips it, uploads the archive with credentials from getSTS and reports its URL, size
 * and MD5 through InsightApi.reportTask. uploadTaskFile runs the same upload-and-report steps for
 * a file the caller supplies. Copy and write failures are printed and skipped, so an archive can
 * lack some parts instead of the call failing. Upload and report exceptions are not caught and
 * reach the caller.
 */
package androidx.app.frodo.insight.procesor

import android.annotation.SuppressLint
import android.content.Context

import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.FrodoStorage
import androidx.app.frodo.insight.api.InsightApi
import androidx.app.frodo.insight.plugin.InsightMemory
import androidx.app.frodo.insight.plugin.InsightPermission
import androidx.app.frodo.insight.plugin.InsightRunningTask
import androidx.app.frodo.insight.plugin.InsightStorage
import androidx.app.frodo.insight.plugin.InsightZipUtility

import java.io.File
import java.io.FileFilter
import java.io.IOException

import org.json.JSONObject

@SuppressLint("ObsoleteSdkInt")
object InsightAppLogProc {

    private const val TEMP_FILE_NAME = "insight"

    /**
     * Each non-null source is copied into destDir, merging directories and overwriting files with
     * the same relative path. A source whose own name contains "hprof" is copied only when
     * enableHprofUpload() is true; the check is not applied to its children. A missing source
     * throws NoSuchFileException, an IOException, so it is printed and the remaining sources are
     * still copied.
     */
    private fun copyFile2TempDir(destDir: File, vararg source: File?) {
        for (dir in source) {
            if (dir != null) {
                try {
                    if (dir.name.contains("hprof")) {
                        if (FrodoInsight.enableHprofUpload()) {
                            dir.copyRecursively(destDir, overwrite = true)
                        }
                    } else {
                        dir.copyRecursively(destDir, overwrite = true)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Any Throwable is swallowed, so one failed write leaves that file missing or partial while
     * the other writes still run.
     */
    private fun writeFile(file: File, data: String) {
        try {
            file.writeText(text = data, charset = FrodoInsight.charsetUTF8)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * All five snapshots are collected before anything is written, so an exception from a
     * collector propagates and no file is written. Each snapshot's toString() goes to its own
     * fixed file name.
     */
    fun writeSysInfo2File(context: Context, tempDir: File) {
        val json = InsightPermission.createLog(context)
        val deviceInfo = FrodoInsight.device
        val sysMemoryInfo = InsightMemory.getSysMemoryInfo(context)
        val runningMemoryInfo = InsightMemory.getRunningMemoryInfo(context)
        val runningTaskInfo = InsightRunningTask.getRunningTaskInfo(context)
        writeFile(file = File(tempDir,"permissions.json"),data = json.toString())
        writeFile(file = File(tempDir,"deviceInfo.json"),data = deviceInfo.toJson().toString())
        writeFile(file = File(tempDir,"sysMemory.json"),data = sysMemoryInfo.toString())
        writeFile(file = File(tempDir,"runningMemory.json"),data = runningMemoryInfo.toString())
        writeFile(file = File(tempDir,"runningTask.json"),data = runningTaskInfo.toString())
    }


    suspend fun compressAndUploadLog(context:Context, taskId: String) {
        val tempDir = FrodoStorage.tempDir
        try {
            //创建临时目录
            val distDir =File(tempDir,"insight-dist")
            try {
                distDir.deleteRecursively()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            InsightStorage.checkDirectory(distDir)
            // The archive sits in tempDir beside insight-dist, not inside it, so it is not zipped
            // into itself; taskId "42" gives insight-42.zip.
            val distZipFile = File(tempDir, "insight-${taskId}.zip")
            val crashDir = FrodoStorage.crashDir
            // A non-null directory set on FrodoInsight overrides the storage default, here and for
            // the cache directory.
            val userLogDir = if (FrodoInsight.logDir.get() == null) FrodoStorage.logDir else FrodoInsight.logDir.get()
            val userCacheLogDir = if (FrodoInsight.logCache.get() == null) FrodoStorage.logCacheDir else FrodoInsight.logCache.get()
            val databaseDir = FrodoStorage.databaseDir
            val sharedPrefDir = FrodoStorage.sharedPrefsDir
            val crashTempDir = File(distDir,"crash")
            val logTempDir = File(distDir,"log")
            val dataTempDir = File(distDir,"data")
            val sharedPrefTempDir = File(distDir,"shared_prefs")
            //copy所有需要上传的文件到临时目录
            copyFile2TempDir(crashTempDir,crashDir)
            val userLogDirPath = userLogDir.absolutePath
            val storageLogDirPath = FrodoStorage.logDir.absolutePath
            // When the user log directory is the storage default, null is passed so the same tree
            // is not copied twice; otherwise the default log directory is copied as well.
            val fileTree = if (userLogDirPath == storageLogDirPath) {
                null
            } else {
                FrodoStorage.logDir
            }
            // All three sources merge into log/, copied in this order, so a later source
            // overwrites a same-named file from an earlier one.
            copyFile2TempDir(logTempDir,userLogDir,userCacheLogDir,fileTree)
            copyFile2TempDir(dataTempDir,databaseDir)
            copyFile2TempDir(sharedPrefTempDir,sharedPrefDir)

            //拷贝手机信息
            writeSysInfo2File(context,distDir)

            // 压缩临时目录
            try {
                // 筛选要上传的内容
                InsightZipUtility.zip(distZipFile,
                    FileFilter {
                        // True for any file whose absolute path contains either substring
                        // anywhere, including in a parent directory name.
                        it != null && (it.absolutePath.contains("mmap3") ||
                                it.absolutePath.contains(".clean.xcrash"))
                    }, distDir)
            } catch (e: IOException) {
                // A zip failure does not stop the call; the MD5, size and upload below then use
                // whatever distZipFile holds.
                e.printStackTrace()
            }
            // The hash and size are taken before upload, which is called with deleteFile = true.
            val md5 = FrodoInsight.md5(distZipFile)
            val fileSize = distZipFile.length()
            //上传日志到服务器
            val uploader = FrodoInsight.uploader
            // The bucket, ep, aid and sid of the returned credentials are passed to upload in that
            // order.
            val sts = FrodoInsight.getSTS(FrodoInsight.area.area)
            FrodoInsight.logger.d("Insight", sts.toString())
            val fileKey =
                FrodoStorage.generateAPMKey("applog", taskId, distZipFile.extension)
            val fileRemoteUrl =
                uploader.upload(
                    distZipFile,
                    sts.bucket,
                    sts.ep,
                    sts.aid,
                    sts.sid,
                    fileKey,
                    deleteFile = true
                )
            FrodoInsight.logger.d("Insight", "destURL:$fileRemoteUrl")
            val data = JSONObject().apply {
                put("task_id",taskId)
                put("file_size", fileSize)
                put("file_url", fileRemoteUrl)
                put("file_md5", md5)
            }
            val resp = InsightApi.reportTask(data)
            resp.status
        } finally {
            //清理所有缓存
            try {
                // This removes the whole tempDir, not only insight-dist, and runs even when an
                // earlier step throws; that exception still propagates afterwards.
                tempDir.deleteRecursively()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The file is uploaded as it is, with no staging or zipping, and it need not lie under
     * tempDir, yet tempDir is still removed in finally.
     */
    suspend fun uploadTaskFile(taskId: String, file: File) {
        val tempDir = FrodoStorage.tempDir
        try {
            val md5 = FrodoInsight.md5(file)
            val fileSize = file.length()
            //上传日志到服务器
            val uploader = FrodoInsight.uploader
            val sts = FrodoInsight.getSTS(FrodoInsight.area.area)
            FrodoInsight.logger.d("Insight", sts.toString())
            val fileKey =
                FrodoStorage.generateAPMKey("applog", taskId, file.extension)
            val fileRemoteUrl =
                uploader.upload(
                    file,
                    sts.bucket,
                    sts.ep,
                    sts.aid,
                    sts.sid,
                    fileKey,
                    deleteFile = true
                )
            FrodoInsight.logger.d("Insight", "destURL:$fileRemoteUrl")
            val data = JSONObject().apply {
                put("task_id",taskId)
                put("file_size", fileSize)
                put("file_url", fileRemoteUrl)
                put("file_md5", md5)
            }
            InsightApi.reportTask(data)
        } finally {
            //清理所有缓存
            try {
                tempDir.deleteRecursively()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }
}
