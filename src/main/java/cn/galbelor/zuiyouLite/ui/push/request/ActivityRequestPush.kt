/*
 * Shows an invisible, non-touchable activity that asks for the notification-posting permission and
 * reports the outcome through a weakly held static callback. onCreate records the start time, arms
 * a one-second self-close message, clears the window's look, and only when the permission is
 * currently denied cancels that message and shows the system prompt. The result handler tells the
 * callback granted or denied, opens the permission settings for a denial that arrives within 300
 * ms of creation, and then finishes. The callback is read only when the result arrives, so
 * setRequestCallback must run before that.
 */
package cn.galbelor.zuiyouLite.ui.push.request

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import utils.ActivityUtils
import push.PushPermissionCallback

class ActivityRequestPush : AppCompatActivity() {
    /**
     * Creation time in milliseconds; onDenied measures how quickly a denial came back against it.
     */
    private var startTime = 0L
    private var handler: Handler? = null

    private fun initHandler() {
        // Only MSG is handled, by finishing; other messages return false so they fall through to
        // normal handling.
        handler = Handler(mainLooper, Handler.Callback {
            when (it.what) {
                MSG -> finish()
                else -> return@Callback false
            }
            return@Callback true
        })
        // If no permission request is made, the activity closes itself one second after
        // creation.
        handler?.sendEmptyMessageDelayed(MSG, 1000L)
    }

    private fun initWindow() {
        // Zero alpha plus not-touchable leaves the activity invisible and lets touches reach what
        // lies beneath it.
        window.attributes.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        window.attributes.alpha = 0.0f
    }

    private fun onDenied() {
        // Example: a denial 120 ms after creation is under DIVIDE_TIME (300) and opens the
        // settings screen, while one after 2000 ms does not.
        val divide = System.currentTimeMillis() - startTime
        if (divide < DIVIDE_TIME) {
            ActivityUtils.openPermissionSettings(this)
        }
    }

    private fun requestPushPermission() {
        val flag = ContextCompat.checkSelfPermission(this, PERMISSION_CODE)
        // When the permission is already granted there is no prompt, so no result and no callback;
        // the pending message closes the activity after one second.
        if (flag == PackageManager.PERMISSION_DENIED) {
            // Cancels the self-close so the activity stays alive while the system dialog is shown.
            handler?.removeMessages(MSG)
            ActivityCompat.requestPermissions(this, arrayOf(PERMISSION_CODE), REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        initHandler()
        initWindow()
        requestPushPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // MSG is 0, so this drops a self-close still pending when the activity is destroyed.
        handler?.removeMessages(0)
        handler = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE && permissions.contains(PERMISSION_CODE)) {
            // grantResults lines up with permissions, so the result is read at this permission's
            // own index.
            if (grantResults[permissions.indexOf(PERMISSION_CODE)] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "permission granted", Toast.LENGTH_SHORT).show()
                callbackReference?.get()?.onGranted()
            } else {
                onDenied()
                callbackReference?.get()?.onDenied()
            }
        } else {
            // Any other request code, or a result not naming this permission, is handled as a
            // denial.
            onDenied()
            callbackReference?.get()?.onDenied()
        }
        // Finishes after every result, granted or not.
        finish()
    }

    companion object {
        private const val DIVIDE_TIME = 300
        private const val REQUEST_CODE = 10010
        private const val MSG = 0
        private const val PERMISSION_CODE = Manifest.permission.POST_NOTIFICATIONS
        /**
         * Holds one callback at a time; each setRequestCallback replaces the previous one, and a
         * callback with no other strong reference can be collected before it is told.
         */
        private var callbackReference: WeakReference<PushPermissionCallback>? = null

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityRequestPush::class.java))
        }

        @JvmStatic
        fun setRequestCallback(callback: PushPermissionCallback) {
            callbackReference = WeakReference(callback)
        }
    }

}
