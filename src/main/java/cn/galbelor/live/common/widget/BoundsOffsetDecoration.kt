/*
 * Pads the first item's left side and the last item's right side by half the space left beside one
 * item, so the end items sit centered. For example, with a parent of 1080 px and an item width of
 * 800 px, the offset is (1080 - 800) / 2 = 140 px.
 */
package cn.galbelor.live.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 居中decoration
 */
class BoundsOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        //得到每项的宽度
        val width = view.layoutParams.width
        //得到每项的左边距
        val mLeft = (parent.width - width) / 2
        if (position == 0) {
            //如果位置是在第一个的时候左边距设置为mLeft
            outRect.left = mLeft
        } else if (position == state.itemCount - 1) {
            //如果是最后一个,右边距设置为mLeft
            outRect.right = mLeft
        }
    }
}
