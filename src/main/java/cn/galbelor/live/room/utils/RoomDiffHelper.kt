/*
 * Replaces or extends a mutable list of square items in place and returns the DiffUtil result
 * between its contents before and after, computed by RoomDiffCallback. A null argument returns
 * null and changes nothing.
 */
@file:JvmName("RoomDiffHelper")

package cn.galbelor.live.room.utils

import androidx.recyclerview.widget.DiffUtil
import cn.galbelor.live.net.data.LiveSquareItem

/**
 * 列表diff
 * 替换原有list
 */
fun replaceListDiff(
    oldList: MutableList<LiveSquareItem>?,
    newList: List<LiveSquareItem>?
): DiffUtil.DiffResult? {

    if (oldList == null || newList == null) {
        return null
    }

    // Both lists are copied before clear(), so the callback compares the old contents with the new
    // ones and not the replaced list with itself.
    val _old = ArrayList(oldList)
    val _new = ArrayList(newList)
    oldList.clear()
    oldList.addAll(newList)
    val diffResult = DiffUtil.calculateDiff(
        RoomDiffCallback(_old, _new)
    )
    return diffResult
}

fun replaceListDiffCopy(
    targetList: MutableList<LiveSquareItem>?,
    checkList: List<LiveSquareItem>?
): DiffUtil.DiffResult? {

    if (targetList == null || checkList == null) {
        return null
    }
    val _old = ArrayList(targetList)
    val _new = ArrayList(checkList)
    targetList.clear()
    targetList.addAll(checkList)
    val diffResult = DiffUtil.calculateDiff(
        RoomDiffCallback(_old, _new)
    )
    return diffResult
}


/**
 * 下拉列表刷新时，对重复元素进行diff判断
 * @return 原始值->被过滤为重复的值
 */
fun calculateRefreshDiff(
    targetList: MutableList<LiveSquareItem>?,
    checkList: MutableList<LiveSquareItem>?
): DiffUtil.DiffResult? {
    if (targetList == null || checkList == null) {
        return null
    }
    val _old = ArrayList(targetList)

    // This removes from the caller's checkList every item that targetList already holds by equals,
    // then appends the rest. For example, target [A,B] and check [B,C] leave check as [C] and
    // target as [A,B,C].
    checkList.removeAll {
        targetList.contains(it)
    }
    targetList.addAll(checkList)

    val _new = ArrayList(targetList)

    return DiffUtil.calculateDiff(
        RoomDiffCallback(_old, _new)
    )
}
