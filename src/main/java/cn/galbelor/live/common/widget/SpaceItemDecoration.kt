/*
 * Puts half of space on each inner side of a linear list's items, so neighbours end up a full
 * space apart while the first and last items touch the list edges.
 */
package cn.galbelor.live.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    val space: Int = 0,
    val orientation: Int = RecyclerView.HORIZONTAL,
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter
        // Views that have no adapter position keep zero offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Any orientation other than these two RecyclerView constants leaves all offsets at zero.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                // For example, with space 20 and 5 items, item 0 gets 0 on the left and 10 on the
                // right, and item 4 gets 10 on the left and 0 on the right.
                outRect.left = if (itemPosition == 0) 0 else space / 2
                outRect.right = if (itemPosition == state.itemCount - 1) 0 else space / 2
            }
            RecyclerView.VERTICAL -> {
                outRect.top = if (itemPosition == 0) 0 else space / 2
                outRect.bottom = if (itemPosition == state.itemCount - 1) 0 else space / 2
            }
            else -> {

            }
        }
    }
}
