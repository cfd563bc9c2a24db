package cn.galbelor.live.room.utils

import androidx.recyclerview.widget.DiffUtil
import cn.galbelor.live.net.data.LiveSquareItem

/**
 * Compares two room lists: the same room id is the same item; its anchor, title, cover and heat
 * make its contents.
 */
class RoomDiffCallback(
    private val oldList: List<LiveSquareItem>,
    private val newList: List<LiveSquareItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.mid == new.mid && old.title == new.title && old.coverUrl == new.coverUrl && old.heat == new.heat
    }
}
