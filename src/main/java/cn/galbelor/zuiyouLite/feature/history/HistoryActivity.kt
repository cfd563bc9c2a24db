/*
 * Shows the posts the user has viewed, using the shared post-list screen with a history adapter
 * and view model. A delete button in the nav bar asks for confirmation and then wipes the history
 * held by HistoryManager. On each resume, unless PlayerManager debug mode is on, a main-looper
 * handler schedules a delayed auto-play check, and onDestroy removes any pending check. A
 * main-thread subscriber shows a toast when a PostDeleteRecord event arrives.
 */
package cn.galbelor.zuiyouLite.feature.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import cn.jzvd.cache.PlayerManager
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListActivity
import eventbinding.BindEventBus
import org.greenrobot.eventbus.Subscribe
import app.messages.PostDeleteRecord
import org.greenrobot.eventbus.ThreadMode
import app.resource.StringResources
import sg.selsavik.R
import util.ToastUtils
import viewmodel.HistoryViewModel

@BindEventBus
class HistoryActivity : BasePostListActivity() {

    override val naBarTitle = StringResources.getString(R.string.setting_history)
    override val adapter: HistoryAdapter = HistoryAdapter(this)
    override val viewModel = HistoryViewModel()
    private val mVideoPlayHanlder = Handler(Looper.getMainLooper())

    /**
     * 清除历史记录
     * */
    private fun clearHistory() {
        // Clears the stored preference and the in-memory IDs first, then empties the adapter so
        // checkEmpty can switch to the empty view.
        HistoryManager.clear()
        postListAdapter?.clear()
        checkEmpty()
    }

    /**
     *设置删除按钮
     * */
    private fun setNavBar() {
        binding.navBar.setMoreRes(R.drawable.ic_navbar_delete)
        binding.navBar.setOnMoreClickListener {
            // The dialog opens only when there are IDs to clear; otherwise a toast says the
            // history is already empty.
            if (HistoryManager.hasHistory()) {
                CommonDialog.Builder(this)
                    .setView(R.layout.dialog_verify)
                    .putText(R.id.dialog_title, StringResources.getString(R.string.common_str_1002))
                    .putText(R.id.dialog_msg, StringResources.getString(R.string.clear_history_tip))
                    .putText(R.id.dialog_confirm, StringResources.getString(R.string.dialog_confirm))
                    .putText(R.id.dialog_cancel, StringResources.getString(R.string.dialog_cancel))
                    .setClickListener(R.id.dialog_confirm) { v -> clearHistory() }
                    .addDismissId(R.id.dialog_cancel)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show()
            } else {
                ToastUtils.show(StringResources.getString(R.string.history_is_empty))
            }
        }
    }

    private fun tryAutoPlay() {
        // Runs 100 ms later on the main looper and triggers auto-play only if the list is still
        // refreshable at that moment.
        mVideoPlayHanlder.postDelayed({
            if (isRefreshable) {
                scrollObserver?.onScrollStateChanged(true)
            }
        }, 100)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setNavBar()
        binding.empty.setEmptyDesc(StringResources.getString(R.string.history_is_empty),R.mipmap.image_no_data)
        binding.empty.setEmptyViewType(1)
    }

    override fun onDeleteDownloadPost() {
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending auto-play callback so it cannot run after the activity is gone.
        mVideoPlayHanlder.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostReport(pdb: PostDeleteRecord?) {
        if (isActivityDestroyed) {
            // activity 已经 destroy
            return
        }
        ToastUtils.show(StringResources.getString(R.string.post_operation_reported_tip))
    }

    override fun onResume() {
        super.onResume()
        // Auto-play is skipped while debug mode is enabled; debugState is reset to 0 on every
        // resume either way.
        if (!PlayerManager.getInstance().isDebugEnabled) {
            tryAutoPlay()
        }
        PlayerManager.getInstance().debugState = 0
    }
}
