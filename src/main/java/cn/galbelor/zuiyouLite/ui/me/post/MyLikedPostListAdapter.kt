package cn.galbelor.zuiyouLite.ui.me.post

import android.app.Activity

/**
 * The signed-in member's liked posts; rows report "profile-like" as their list.
 */
class MyLikedPostListAdapter internal constructor(activity: Activity) :
    BasePostListAdapter(activity) {

    override fun getPostListFromType(): String {
        return "profile-like"
    }
}
