/*
 * Reads the dislike_exp experiment config from ABTestManager: the enable flag is cached in
 * cachedValue, while the hide_toast flag is read afresh on every call.
 */
package abtest

import com.google.gson.annotations.SerializedName

/**
 * desc   : 点踩 AB 实验解析类
 */
class DislikeExpConfig {
    companion object {
        var cachedValue = -1

        fun isDislikeEnabled(): Boolean {
            if (cachedValue == -1) {
                val instance =
                    ABTestManager.getCachedOrDefault("dislike_exp", DislikeExpConfig::class.java)
                // A missing config stores 0, so the lookup runs only once and later calls return
                // false.
                cachedValue = instance?.enable ?: 0
            }
            return cachedValue == 1
        }

        /** Whether the experiment hides the toast shown after a dislike. */
        fun isDislikeToastHidden(): Boolean {
            val instance = ABTestManager.getCachedOrDefault("dislike_exp", DislikeExpConfig::class.java)
            return instance?.hideToast == 1
        }
    }

    @SerializedName("enable")
    val enable = 0

    @SerializedName("hide_toast")
    val hideToast = 0
}
