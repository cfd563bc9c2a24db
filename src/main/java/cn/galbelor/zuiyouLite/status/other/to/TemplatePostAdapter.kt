/*
 * Supplies the fixed type string that the base post list adapter requests through
 * getPostListFromType.
 */
package cn.galbelor.zuiyouLite.status.other.to

import android.app.Activity
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter

class TemplatePostAdapter(activity: Activity) : BasePostListAdapter(activity) {
    override fun getPostListFromType(): String {
        return "templatepost"
    }
}
