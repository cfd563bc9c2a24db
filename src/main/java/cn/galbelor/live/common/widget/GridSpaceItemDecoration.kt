/*
 * Spaces grid cells by giving each inner edge half a gap, so two neighbours together form a full
 * gap while the outer edges of the grid get none.
 */
package cn.galbelor.live.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(val spanCount: Int, val rowSpace: Int, val columnSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Column 0 gets no left offset, the last column no right offset, and row 0 no top offset.
        val column = position % spanCount
        val row = position / spanCount
        if (column > 0) {
            outRect.left = rowSpace / 2
        }
        if (column < spanCount - 1) {
            outRect.right = rowSpace / 2
        }
        if (row > 0) {
            outRect.top = columnSpace / 2
        }
        // The last row index is (itemCount - 1) / spanCount. For example, 7 items over 3 spans
        // gives row 2, so item 6 gets no bottom offset.
        if (row < ((parent.adapter?.itemCount ?: 0) - 1) / spanCount) {
            outRect.bottom = columnSpace / 2
        }
    }

}
