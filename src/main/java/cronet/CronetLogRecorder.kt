package cronet

import android.os.Handler
import android.os.Looper
import cn.galbelor.base.BaseApplication
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache
import java.io.File

/**
 * Records the video network stack's net log (when it runs on Cronet) into cache/cronet_log for
 * one minute, for diagnosing play errors. A new request while recording is ignored.
 */
object CronetLogRecorder {
    private const val RECORD_MILLIS = 60_000L
    private val handler = Handler(Looper.getMainLooper())
    private var recording = false

    fun record() {
        if (recording || !DataSourceCache.issIsInitialized()) {
            return
        }
        val dir = File(BaseApplication.getAppContext().cacheDir, "cronet_log")
        if (!dir.exists() && !dir.mkdirs()) {
            return
        }
        recording = true
        DataSourceCache.getInstance().startRecordCronetLog(dir)
        handler.postDelayed({
            DataSourceCache.getInstance().stopRecordCronetLog()
            recording = false
        }, RECORD_MILLIS)
    }
}
