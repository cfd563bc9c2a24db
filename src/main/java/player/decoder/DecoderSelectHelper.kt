/*
 * Records, both in memory and in private SharedPreferences, that an image load failed with a
 * connection reset, when the error message equals "ECONNRESET".
 */
package player.decoder

import android.content.Context
import android.content.SharedPreferences

import cn.galbelor.base.BaseApplication

import analytics.log.XlogLogger

object DecoderSelectHelper {

    // 网络相关错误导致的reset标记
    private var errorNetResetFlag: Int = 0

    private var preferences: SharedPreferences? = null

    init {
        if (preferences == null) {
            preferences = BaseApplication.getAppContext()
                .getSharedPreferences("PLAYER_DECODER_SELECT", Context.MODE_PRIVATE)
        }
    }

    fun onImageLoadError(throwableMsg: String?) {
        if (null != throwableMsg && throwableMsg.isNotEmpty()) {
            // Only the exact string counts: "ECONNRESET: peer" or lowercase text is ignored, as
            // are null and empty messages.
            if (throwableMsg == "ECONNRESET") {
                XlogLogger.logDebug(
                    "ImageLoadOptimizeHelper",
                    "image--find--ECONNRESET"
                )
                markNetErrorReset()
            }
        }
    }

    fun markNetErrorReset() {
        errorNetResetFlag = 1
        XlogLogger.logDebug("DecoderSelectHelper", "update updateErrorNetReset")
        // apply() writes asynchronously, and nothing here clears the stored 1.
        preferences?.edit()?.putInt("KEY_EVEN_NET_ERROR_RESET", 1)?.apply()
    }


}
