package cn.galbelor.zuiyouLite.feature.history

import android.app.Activity
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter

/**
 * The viewed posts, newest first; rows report "history" as the list they come from.
 */
class HistoryAdapter(activity: Activity) : BasePostListAdapter(activity) {

    override fun getPostListFromType(): String {
        return "history"
    }
}
