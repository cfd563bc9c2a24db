/*
 * RecyclerView of gift items that remembers one selected adapter position and moves the selected
 * mark from item view to item view. Both select methods share selectedPosition, so they compete
 * for the same single slot. Each one unmarks the old item only through the layout manager, which
 * finds that item only while it is laid out.
 */
package cn.galbelor.live.gift.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils
import cn.galbelor.live.utils.LogUtils

class LiveGiftPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * -1 means nothing is selected, and any negative value is treated the same way.
     */
    var selectedPosition = -1

    fun clearDecorations() {
        // Removes from the last index down, so the indices still to be removed stay valid.
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
    }

    fun setItemDecoration() {
        // Clearing first stops repeated calls from stacking insets.
        clearDecorations()
        addItemDecoration(LiveGiftPageViewItemDecoration())
    }

    fun setSelectItem(targetPosition: Int, targetGiftView: LiveGiftPanelItemView?) {
        targetGiftView ?: return
        if (selectedPosition == targetPosition) {
            LogUtils.log("GiftPanelView", "reselect position: $targetPosition, checked position :$selectedPosition")
            targetGiftView.setSelected(true)
        } else {
            if (selectedPosition >= 0) {
                (layoutManager?.findViewByPosition(selectedPosition) as? LiveGiftPanelItemView)?.setSelected(false)
            }

            selectedPosition = targetPosition
            // A negative target clears the selection: going from 3 to -1 unmarks item 3 and marks
            // nothing.
            if (targetPosition >= 0) {
                targetGiftView.setSelected(true)
            }
        }
    }

    /**
     * Same flow as setSelectItem, but it toggles the wish-gift mark and shares selectedPosition
     * with it.
     */
    fun setWishGiftSelectItem(targetPosition: Int, targetGiftView: LiveGiftPanelItemView?) {
        targetGiftView ?: return
        if (selectedPosition == targetPosition) {
            LogUtils.log("GiftPanelView", "reselect position: $targetPosition, checked position :$selectedPosition")
            targetGiftView.setWishGiftSelected(true)
        } else {
            if (selectedPosition >= 0) {
                (layoutManager?.findViewByPosition(selectedPosition) as? LiveGiftPanelItemView)?.setWishGiftSelected(false)
            }

            selectedPosition = targetPosition
            if (targetPosition >= 0) {
                targetGiftView.setWishGiftSelected(true)
            }
        }
    }

    class LiveGiftPageViewItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Equal left and right insets make the gap between neighbours twice the inset.
            outRect.left = DensityUtils.dpToPx(2.0f)
            outRect.right = DensityUtils.dpToPx(2.0f)
        }
    }
}
