/*
 * Binds the shared post-list screen to liked posts by supplying the title, a
 * MyLikedPostListAdapter and a cursor-based MyLikedPostListModel.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import app.resource.StringResources
import sg.selsavik.R

class MyLikedPostsActivity : BasePostListActivity() {

    override val naBarTitle: String = StringResources.getString(R.string.member_tab_title_likes)

    override val adapter: MyLikedPostListAdapter = MyLikedPostListAdapter(this)

    override val viewModel: MyLikedPostListModel = MyLikedPostListModel()

    override fun onDeleteDownloadPost() {
        // Redraws every row after a download task is deleted.
        adapter?.notifyDataSetChanged()
    }

    companion object
}
