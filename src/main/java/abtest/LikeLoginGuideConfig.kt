/*
 * Tells whether liking without login forces a login, from the force_login flag of the
 * like_login_guide experiment.
 */
package abtest

import com.google.gson.annotations.SerializedName

/**
 * desc   : 点赞未登录强制登录实验
 */
class LikeLoginGuideConfig {
    companion object {
        private var cachedValue = -1

        val isForceLogin: Boolean
            get() {
                if (cachedValue == -1) {
                    val instance =
                        ABTestManager.getCachedOrDefault("like_login_guide", LikeLoginGuideConfig::class.java)
                    cachedValue = instance?.forceLogin ?: 0
                }
                // Any nonzero flag counts as on, and a missing config caches 0, so the lookup runs
                // once.
                return cachedValue != 0
            }
    }

    @SerializedName("force_login")
    val forceLogin = 0
}
