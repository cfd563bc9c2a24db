/*
 * Shows one page of gifts in a RecyclerView and keeps the tapped or bound gift in sync with the
 * wish gift dialog. Each created item view gets a LiveGiftPanelItemHolder, which binding fills
 * with the gift, page view, pager index and position. The click listener reads that holder back
 * and passes it to handleItemSelected. Selection is shared state: the dialog's current gift, item
 * view, page view and indices, plus the page view's selectedPosition. It is written on a tap, and
 * also when a bound row's gift id matches the dialog's current gift.
 */
package cn.galbelor.live.wish.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.gift.model.LiveGiftPanelItemHolder
import cn.galbelor.live.gift.views.LiveGiftPageView
import cn.galbelor.live.gift.views.LiveGiftPanelItemView
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.wish.fragment.LiveWishGiftListDialog

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import cn.galbelor.live.utils.LogUtils

class LiveGiftPageViewAdapter(
    val dialog: LiveWishGiftListDialog?,
    val pageView: LiveGiftPageView,
    val viewPagerIndex: Int,
    val data: List<Gift>?
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        // A null gift list gives an empty page rather than an error.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindNormalItemView(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every row is a LiveGiftPanelItemView, so binding and the click listener cast itemView
        // without a view-type check.
        val holder = BaseViewHolder(LiveGiftPanelItemView(parent.context))

        (holder.itemView as? LiveGiftPanelItemView)?.apply {
            // A fresh holder is required because updateItemViewTag and the click listener only act
            // when helper.holder is non-null; without it, taps on this row would do nothing.
            helper?.holder = LiveGiftPanelItemHolder()
            // In this list the send button stays hidden and the placeholder is shown in its place.
            helper?.binding?.tvSend?.visibility = View.GONE
            helper?.binding?.placeholder?.visibility = View.VISIBLE
        }

        // There is one listener per created view, and it reads the gift from the holder at click
        // time, so a recycled view reports whatever was last bound to it.
        holder.itemView.setOnClickListener(GiftItemClickListener())
        return holder
    }

    inner class GiftItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val itemView = v as? LiveGiftPanelItemView ?: return
            itemView.helper.holder?.let { holder ->
                LogUtils.i(
                    "GiftPanelView",
                    "OnGiftItemClickListener :$holder"
                )
                handleItemSelected(
                    holder.viewPagerIndex, holder.pageView,
                    itemView, holder.position, holder.data
                )
            }
        }
    }

    private fun bindNormalItemView(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView as LiveGiftPanelItemView
        // Tagging stores this row's gift, page and position in the holder that
        // GiftItemClickListener later reads.
        updateItemViewTag(itemView, data?.get(position), pageView, viewPagerIndex, position)
        itemView.helper.bindGift(data?.get(position))
        setCurrentItemSelectedState(position, itemView)
    }

    /**
     * 刷新当前选中item状态
     */
    private fun setCurrentItemSelectedState(
        position: Int,
        giftItemView: LiveGiftPanelItemView
    ) {
        val gift = data?.get(position)
        // A row whose gift id matches the dialog's current gift is re-marked as selected on every
        // bind. The dialog's selection fields are then pointed at this view, because after
        // recycling the previously stored view may be showing a different gift.
        if (dialog?.currentGift?.id == gift?.id) {
            pageView.setWishGiftSelectItem(position, giftItemView)
            dialog?.apply {
                selectedViewPagerIndex = viewPagerIndex
                selectedPageViewItemPosition = position
                selectedGiftPageView = pageView
                currentGiftItemView = giftItemView
                currentGift = gift
                showTopTips(gift)
                changeBackground(gift)
            }
            LogUtils.i(
                "GiftPanelView",
                "setSelectItem position: $position, " +
                        "gift name: ${gift?.name}, " +
                        "gift id:${gift?.itemId}, " +
                        "gift used:${gift?.used}"
            )
        } else {
            // Every other row is explicitly cleared, since a recycled view may still show the
            // selected state of a gift it held before.
            giftItemView.setWishGiftSelected(false)
        }
    }


    private fun handleItemSelected(
        viewPagerIndex: Int,
        pageView: LiveGiftPageView?,
        itemView: LiveGiftPanelItemView,
        itemPosition: Int,
        gift: Gift?
    ) {
        // This must run before updateItemSelectedInfo. Here dialog.currentGiftItemView still
        // points at the previous item, so that item is deselected; after the update it would
        // already be the tapped view.
        changeItemViewSelectedState(itemView)

        // True when the tapped gift is a bonus item or the tapped position is already the page's
        // selected one; then the item keeps its state and selectedPosition stays unchanged.
        val sendDisable = gift?.isBonusItem == true || pageView?.selectedPosition == itemPosition

        // Example: tapping position 3 of a non-bonus gift while pageView.selectedPosition is 1
        // stops the item's continuous state and sets selectedPosition to 3. Tapping 3 again leaves
        // both untouched.
        handleSendDisabled(pageView, itemView, itemPosition, sendDisable)
        updateItemSelectedInfo(viewPagerIndex, pageView, itemView, itemPosition, gift)

        dialog?.apply {
            showTopTips(gift)
            changeBackground(gift)
        }

        LogUtils.i(
            "GiftPanelView", "handleItemSelected gift name: ${gift?.name}, " +
                    "viewPagerIndex: $viewPagerIndex, " +
                    "itemPosition: $itemPosition," +
                    "isBonusItem gift: ${dialog?.currentGift?.isBonusItem},type:${gift?.iType}"
        )
    }

    private fun updateItemViewTag(
        itemView: LiveGiftPanelItemView?,
        gift: Gift?,
        pageView: LiveGiftPageView?,
        viewPagerIndex: Int?,
        position: Int?
    ) {
        itemView?.helper?.holder?.apply {
            this.data = gift
            this.pageView = pageView
            // Null indices fall back to 0.
            this.viewPagerIndex = viewPagerIndex ?: 0
            this.position = position ?: 0

            LogUtils.i("GiftPanelView", "updateItemViewTag :$this")
        }
    }

    private fun updateItemSelectedInfo(
        viewPagerIndex: Int,
        pageView: LiveGiftPageView?,
        itemView: LiveGiftPanelItemView,
        itemPosition: Int, gift: Gift?
    ) {
        dialog?.apply {
            // The next tap reads these fields to deselect the previous item, and binding compares
            // currentGift by id to restore the highlight.
            currentGift = gift
            selectedViewPagerIndex = viewPagerIndex
            selectedPageViewItemPosition = itemPosition
            selectedGiftPageView = pageView
            currentGiftItemView = itemView
        }
    }

    private fun handleSendDisabled(
        pageView: LiveGiftPageView?,
        itemView: LiveGiftPanelItemView,
        itemPosition: Int,
        sendDisable: Boolean
    ) {

        if (!sendDisable) {
            itemView.helper.stopContinuousAndDeselect()
            pageView?.selectedPosition = itemPosition
        }
    }

    private fun changeItemViewSelectedState(
        itemView: LiveGiftPanelItemView
    ) {
        // If the dialog has no current item view yet, only the tapped view gets selected.
        dialog?.currentGiftItemView?.setWishGiftSelected(false)
        itemView.setWishGiftSelected(true)
    }
}
