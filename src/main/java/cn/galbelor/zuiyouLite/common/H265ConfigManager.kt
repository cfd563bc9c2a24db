package cn.galbelor.zuiyouLite.common

import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.jzvd.JZMediaManager

/**
 * H.265 playback switch: when the player fails to parse a video, H.265 urls are no longer chosen,
 * and a page in front rebinds its post so the video starts again from the origin url.
 */
class H265ConfigManager {

    fun handleParseFailed(adapter: RecyclerView.Adapter<*>?, resumed: Boolean, post: PostDataBean?) {
        JZMediaManager.h265Enabled = false
        if (resumed && adapter != null && post != null && adapter.itemCount > 0) {
            adapter.notifyItemChanged(0)
        }
    }

    companion object {
        private val INSTANCE = H265ConfigManager()

        fun getInstance(): H265ConfigManager = INSTANCE
    }
}
