/*
 * Handles taps on the wish-gift panel's grid cells. A tap does nothing when the panel dialog's
 * adapter reports it is not in edit mode. Otherwise, tapping a cell of view type 1 (an empty slot)
 * opens the gift list dialog with the panel adapter's view model.
 */
package cn.galbelor.live.wish.fragment

import android.view.View
import cn.galbelor.live.wish.adapters.LiveWishGiftPanelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ItemClickListener(val panelAdapter: LiveWishGiftPanelAdapter,val dialog: LiveWishGiftPanelDialog) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //观看状态点击item不起作用，编辑状态下点击空位，可以跳转到礼物列表
        if (dialog.mAdapter?.isEditMode == false) {
            return
        }
        // 1：空位
        if (adapter.getItemViewType(position) == 1) {
            LiveWishGiftListDialog.show(dialog.activity, panelAdapter.viewModel)
        }
    }
}
