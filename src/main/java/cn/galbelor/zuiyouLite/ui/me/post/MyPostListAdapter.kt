/*
 * Labels the shared post adapter with the list source string profile-post, which
 * getPostListFromType returns.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import android.app.Activity

class MyPostListAdapter internal constructor(activity: Activity) :
    BasePostListAdapter(activity) {

    override fun getPostListFromType(): String {
        return "profile-post"
    }
}
