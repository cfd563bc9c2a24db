/*
 * Reads the comment guide A/B config once and caches whether to show the guide for the rest of the
 * process.
 */
package app.statustab

import com.google.gson.annotations.SerializedName

import abtest.ABTestManager

/**
 * 评论引导
 */
class CommentGuide {
    companion object {
        private var cachedShowState: Int = -1

        /**
         * 判断是否进入引导
         */
        @JvmStatic
        fun shouldShowGuide(): Boolean {
            if (cachedShowState == -1){
                // 第一次直接拿结果，缓存了值后续就不会进来了
                val guide = ABTestManager.getCachedOrDefault("omg_god_comment_guide", CommentGuide::class.java)
                // A missing config stores 0, so it is never fetched again and the guide stays off.
                cachedShowState = if (guide != null) guide.showState else 0
            }
            return cachedShowState == 1
        }
    }

    // 为1时进引导，否则不进
    @SerializedName("show")
    private var showState = 0
}
