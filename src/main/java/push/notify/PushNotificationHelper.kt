/*
 * Shows push notifications through PushNotificationManager, fetching the image with Glide and
 * moving the show onto the main thread when asked.
 */
package push.notify

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.push.notify.PushNotificationManager
import cn.melsania.push.PushMessage
import cn.galbelor.base.BaseApplication
import com.bumptech.glide.Glide

object PushNotificationHelper {

    private val TAG: String = "PushNotShowWillShow-PushNotificationHelper-" + this.hashCode()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs on the caller's thread; use postShowNotification to run it on the main thread.
     */
    fun showNotification(pushMsId: String?, message: PushMessage?, bitmap: Bitmap?, pushData: String?) {
        PushNotificationManager.getInstance(BaseApplication.getAppContext())
            .showNotification(pushMsId, message, bitmap, pushData)
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap; an empty url or any exception
     * from get gives null.
     */
    fun downloadBitmap(url: String?): Bitmap? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val future = Glide.with(BaseApplication.getAppContext())
            .asBitmap()
            .load(url)
            .submit()
        return runCatching {
            future.get()
        }.getOrNull()
    }

    /**
     * Posts the show to the main looper and returns without waiting for it.
     */
    fun postShowNotification(pushMsId: String?, pushMessage: PushMessage?, imgBitmap: Bitmap?, pushData: String?) {
        mainHandler.post {
            showNotification(pushMsId, pushMessage, imgBitmap, pushData)
        }
    }

}
