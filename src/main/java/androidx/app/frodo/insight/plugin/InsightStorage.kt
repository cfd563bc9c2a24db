package androidx.app.frodo.insight.plugin

import android.os.StatFs
import androidx.app.frodo.insight.FrodoInsight
import org.json.JSONObject
import java.io.File

object InsightStorage {

    /**
     * Makes sure dir is a directory: a file in its place is removed first.
     */
    fun checkDirectory(dir: File) {
        if (dir.exists() && !dir.isDirectory) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /**
     * Total and free bytes of the app's data storage.
     */
    fun getStorageInfo(): JSONObject {
        val json = JSONObject()
        try {
            val stat = StatFs(FrodoInsight.context.filesDir.absolutePath)
            json.put("total", stat.totalBytes)
            json.put("free", stat.availableBytes)
        } catch (e: Throwable) {
            json.put("error", e.toString())
        }
        return json
    }
}
