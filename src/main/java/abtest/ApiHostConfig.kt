/*
 * Reports whether the use_ydapi_host experiment is on, reading its config through ABTestManager
 * and keeping hostMode as the cached answer.
 */
package abtest

import java.util.concurrent.atomic.AtomicInteger
import com.google.gson.annotations.SerializedName

/**
 * desc   : YDApi 域名切换实验配置解析类
 */
class ApiHostConfig {
    companion object {
        private var instance: ApiHostConfig? = null
        private const val hostKey = "use_ydapi_host"
        private var hostMode = -1
        private val retryCount = AtomicInteger(0)

        fun isUseYdApiHost(): Boolean {
            if (hostMode == -1) {
                retryCount.addAndGet(1)
                // Only the first nine calls read the config; while the flag is not 1, hostMode
                // stays -1, so later calls just bump the counter and return false.
                if (retryCount.get() < 10) {
                    instance = ABTestManager.getCachedOrDefault(hostKey, ApiHostConfig::class.java)
                    if (null != instance && instance!!.videoNetConnectFix == 1) {
                        hostMode = instance!!.videoNetConnectFix!!
                    }
                }
            }
            return hostMode == 1
        }
    }

    @SerializedName("enable_fix_video_net_connect_err")
    val videoNetConnectFix: Int? = 0
}
