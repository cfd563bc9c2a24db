/*
 * Binds the shared post-list screen to the signed-in user's own posts and adds two behaviours on
 * top of it. Vote updates arriving on LiveDataBus are pushed into the adapter, and the back key is
 * routed to Jzvd.backPress while the current video player reports currentScreen 2.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.resource.StringResources
import cn.jzvd.Jzvd
import cn.jzvd.JZVideoPlayerManager
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteEventState
import livebus.LiveDataBus
import sg.selsavik.R

class MyPostListActivity : BasePostListActivity() {

    override val adapter: MyPostListAdapter = MyPostListAdapter(this)

    override val viewModel: MyPostListModel = MyPostListModel()

    override val naBarTitle: String = StringResources.getString(R.string.member_tab_title_post)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base class has already attached the adapter that the
        // vote observer updates.
        registerEventBus()
    }

    private fun registerEventBus() {
        val voteValueEventFlag = VoteEventState.getEventName()
        // The observer is tied to this activity's lifecycle; its last argument is true whenever
        // the activity is not resumed, for example while another screen covers it.
        LiveDataBus.get().with(voteValueEventFlag, VoteEventState::class.java).observe(
            this
        ) { voteState: VoteEventState? ->
            if (adapter != null && voteState != null) {
                adapter.refreshVoteValue(voteState.voteId, voteState.vote, !isRefreshable)
            }
        }
    }

    override fun onDeleteDownloadPost() {
        // Redraws every row after a download task is deleted.
        adapter?.notifyDataSetChanged()
    }

    /**
     * When JZVideoPlayerManager.getCurrentJzvd() reports currentScreen 2, back goes to Jzvd.backPress. Skipping super.onKeyDown
     * keeps the default back handling from closing the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Checks getCurrentJzvd for null before reading its currentScreen; any other key or
            // screen state falls through to the default handling.
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                if (JZVideoPlayerManager.getCurrentJzvd().currentScreen == 2) {
                    Jzvd.backPress()
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        fun start(context: Context) {

            val intent = Intent(context, MyPostListActivity::class.java)
            context.startActivity(intent)
        }
    }

}
