/*
 * Bottom-sheet dialog that lists menu entities in a vertical RecyclerView whose height is capped
 * at half the screen. The static show builds the dialog, sets its activity, menus, anchor flag and
 * control, then passes it to LiveBottomEnterDlg.showImp with bottom gravity. In initView the list
 * gets a black background with two 9 dp rounded corners, a LiveBottomMenuAdapter over menus, and a
 * posted LimitHeightRunnable. notifyMenuChanged redraws every row from whatever the adapter
 * currently holds.
 */
package cn.galbelor.live.bottommenu.views

import android.graphics.Color
import android.view.Gravity

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.bottommenu.adapter.LiveBottomMenuAdapter
import cn.galbelor.live.bottommenu.model.LiveBottomMenuEntity
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.databinding.DialogLiveBottomGridMenuBinding
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import com.noober.background.drawable.DrawableCreator

import app.core.live.control.menu.LiveBottomMenuControl
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.LogUtils

class LiveBottomGridMenuDialog : BaseLiveBottomSheetDialog<DialogLiveBottomGridMenuBinding>() {
    var menus: List<LiveBottomMenuEntity>? = null
    var isAnchor: Boolean? = null
    var liveBottomMenuControl: LiveBottomMenuControl? = null

    companion object {
        private const val TAG = "LiveBottomGridMenuDialog"

        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            menus: List<LiveBottomMenuEntity>?,
            isAnchor: Boolean?,
            liveBottomMenuControl: LiveBottomMenuControl?,
        ): LiveBottomGridMenuDialog {
            return LiveBottomGridMenuDialog().apply {
                this.activity = activity
                this.menus = menus
                this.isAnchor = isAnchor
                this.liveBottomMenuControl = liveBottomMenuControl
                // All fields are assigned first, so they are in place before the dialog's view is
                // created.
                LiveBottomEnterDlg.showImp(this, Gravity.BOTTOM, true, true)
            }
        }
    }


    private fun limitDialogHeight(recycler: RecyclerView?) {
        recycler?.apply {
            // Posting delays the height check until after layout, instead of reading a height that
            // is not yet measured.
            post(LimitHeightRunnable(this))
        }
    }

    override fun getViewBiding(): DialogLiveBottomGridMenuBinding {
        return DialogLiveBottomGridMenuBinding.inflate(layoutInflater)
    }

    override fun initListener() {

    }

    override fun initView() {
        LogUtils.log(TAG, "list: ${menus?.toTypedArray().contentToString()}")
        val rvMenus = binding?.rvMenus
        rvMenus?.apply {
            // Two corner radii are 0 and two are 9 dp converted to pixels.
            background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#000000"))
                .setCornersRadius(
                    0F, 0F,
                    ResourceUtils.dp(9f), ResourceUtils.dp(9f)
                )
                .build()
        }

        rvMenus?.layoutManager = LinearLayoutManager(rvMenus?.context, RecyclerView.VERTICAL, false)
        // The adapter receives the same list reference, so edits to that list show up after
        // notifyMenuChanged.
        rvMenus?.adapter = LiveBottomMenuAdapter(activity, menus)
        limitDialogHeight(rvMenus)

    }

    override fun initData() {

    }

    /**
     * No new list is passed here; the adapter must already see the changed data.
     */
    fun notifyMenuChanged() {
        binding?.rvMenus?.adapter?.notifyDataSetChanged()
    }


    fun getData(): List<LiveBottomMenuEntity>? = menus

}
