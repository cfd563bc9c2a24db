/*
 * Uploads a leak file by creating a type 3 task, building a storage key from its id and file
 * extension, and passing both to uploadCrashLog.
 */
package androidx.app.frodo.insight.procesor

import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.FrodoStorage
import java.io.File

object InsightLeakProc {

  suspend fun submit(file: File, reason: String): String? {
    val taskId = try {
      InsightLogTaskProc.createUploadTask(
        3, FrodoInsight.did,
        mid = FrodoInsight.customKeys.optLong("UserId", 0L),
        FrodoInsight.customKeys.optString("channel"),
        reason,
        creator = "FrodoLeak",
      )
    } catch (e: Throwable) {
      e.printStackTrace()
      ""
    }
    // An exception during task creation is mapped to an empty id. In that case the method returns
    // "" rather than null.
    if (taskId.isEmpty()) {
      FrodoInsight.logger.e("Insight", "task id gen failed.")
      return ""
    }
    val objectKey = FrodoStorage.generateAPMKey(
      "leak", taskId, file.extension
    )

    return InsightLogTaskProc.uploadCrashLog(taskId, objectKey, file)
  }

}
