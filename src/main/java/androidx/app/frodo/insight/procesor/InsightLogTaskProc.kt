/*
 * Creates upload tasks and then completes them. createUploadTask sends app, device and reason
 * fields and returns the server's task id. uploadCrashLog uploads a file with STS credentials for
 * the configured area, then reports its size, URL and MD5 under that id. A task id must therefore
 * be obtained before uploading.
 */
package androidx.app.frodo.insight.procesor

import android.os.Build
import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.api.InsightApi
import androidx.app.frodo.insight.plugin.InsightMonitor
import java.io.File
import kotlin.math.min
import org.json.JSONObject

object InsightLogTaskProc {

  suspend fun createUploadTask(
    taskType: Int, did: String?, mid: Long?,
    channel: String?,
    reason: String,
    creator: String = "FrodoEngine",
  ): String {
    val task = JSONObject().also {
      it.put("app_ver", InsightMonitor.getVersionInfo(FrodoInsight.context).first)
      it.put("task_type", taskType)
      it.put("app_name", FrodoInsight.appId)
      it.put("mid", mid)
      it.put("chan", channel)
      it.put("did", did)
      it.put("dev_type", 0)
      it.put("model", Build.MODEL)
      it.put("cellular", 0)
      it.put("mask", 16)
      // The reason is cut to at most 120 characters, and shorter text passes through unchanged.
      val reason = reason.substring(0, min(reason.length, 120))
      it.put("reason", reason)
      it.put("creator", creator)
    }
    val taskId: String = InsightApi.createTask(task)
    return taskId
  }

  suspend fun uploadCrashLog(taskId: String, fileKey: String, log: File): String? {
    // Any exception, including one thrown after the upload succeeded, such as during hashing or
    // reporting, makes the method return null.
    return try {
      val uploader = FrodoInsight.uploader
      val info = FrodoInsight.getSTS(FrodoInsight.area.area)
      FrodoInsight.logger.d("Insight", info.toString())
      val destURL = uploader.upload(
        log, info.bucket, info.ep, info.aid, info.sid, fileKey, true
      )
      FrodoInsight.logger.d("Insight", "destURL:$destURL")
      val file = log
      val fileSize = file.length()
      val fileHash = FrodoInsight.md5(file)

      val reportJson = JSONObject().also {
        it.put("task_id", taskId)
        it.put("file_size", fileSize)
        it.put("file_url", destURL)
        it.put("file_md5", fileHash)
      }
      InsightApi.reportTask(reportJson)
      // On success, the method returns the destination the uploader gave back.
      destURL
    } catch (e: Throwable) {
      e.printStackTrace()
      null
    }
  }

}
