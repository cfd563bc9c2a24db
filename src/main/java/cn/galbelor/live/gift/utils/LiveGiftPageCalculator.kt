/*
 * Maps ViewPager page indexes to gift groups and back. Every public method runs resolvePageIndex,
 * which walks the groups in order. A group gets one page when its banner slots plus gifts fit in
 * 8, and ceil(total / 8) pages otherwise. Callbacks decide when to stop early and what to return.
 * A counter started at -1 holds the zero-based index of each group's last page; one started at 0
 * holds a running page count.
 */
package cn.galbelor.live.gift.utils

import cn.galbelor.live.gift.model.GiftGroup
import kotlin.math.ceil

/**
 * 礼物面板页面计算工具类
 */
object LiveGiftPageCalculator {


    /**
     * 根据viewPager的当前index，计算当前分组的指示器应该显示的page总数
     */
    @JvmStatic
    fun getCurrentPageIndicatorCount(viewPagerIndex: Int?, groups: List<GiftGroup>?): Int {
        if (viewPagerIndex == null) {
            return 0
        }
        // Returns 1 when the page is a group's only page, that group's page count when it falls
        // inside a multi-page group, and 0 when no group contains it.
        return resolvePageIndex(
            indexOnError = -1,
            groups = groups,
            onCheckCurrentGroup = { _, index -> index.takeIf { it == viewPagerIndex }?.let { 1 } },
            onCheckMultiGroup = { _, _, size, count -> count.takeIf { size >= viewPagerIndex } },
            onCheckFinish = 0)
    }

    /**
     * 计算出一共有多少页（根据banner以及gift列表多少决定页数）
     */
    @JvmStatic
    fun getPageCount(groups: List<GiftGroup>?): Int {
        // With a start of 0 and no callbacks, the result is the total page count. For example, 5
        // gifts with no banners (1 page) plus 20 gifts with banners (22 slots, 3 pages) give 4.
        return resolvePageIndex(
            indexOnError = 0,
            groups = groups
        )
    }

    /**
     * 根据viewPager的当前index，计算出当前页在所属礼物分组的指示器中选中的位置
     * @return 选中位置，如果找不到就返回0
     */
    @JvmStatic
    fun getCurrentPageIndicatorSelectedPosition(viewPagerIndex: Int?, groups: List<GiftGroup>?): Int {
        if (viewPagerIndex == null) {
            return 0
        }
        // A single-page group gives position 0. In a multi-page group the position is
        // viewPagerIndex - preCount - 1; for example, preCount -1 and page 1 give 1.
        return resolvePageIndex(
            indexOnError = -1,
            groups = groups,
            onCheckCurrentGroup = { _, index -> index.takeIf { it == viewPagerIndex }?.let { 0 } },
            onCheckMultiGroup = { _, preCount, size, _ -> takeIf { size >= viewPagerIndex }?.let { viewPagerIndex - preCount - 1 } },
            onCheckFinish = 0)
    }


    /**
     * 根据groupIndex获取到对应的目标礼物分组所在的起始页的ViewPagerIndex。
     */
    @JvmStatic
    fun getGroupFirstPageIndexInViewPager(groupIndex: Int?, groups: List<GiftGroup>?): Int {
        // The counter before a group equals the number of earlier pages, which is that group's
        // first zero-based page. A null or unmatched groupIndex falls through to the total page
        // count.
        return resolvePageIndex(
            indexOnError = 0,
            groups = groups,
            onCheckGroupStart = { index, pageIndex ->
                if (groupIndex == null) {
                    null
                } else {
                    pageIndex.takeIf { index == groupIndex }
                }
            }
        )
    }

    /**
     * 根据viewPager的当前index，计算出当前页所属的礼物分组index
     */
    @JvmStatic
    fun getGroupIndex(viewPagerIndex: Int?, groups: List<GiftGroup>?): Int {
        if (viewPagerIndex == null) {
            return 0
        }
        // Returns the index of the group whose pages include viewPagerIndex, or 0 when no group
        // does.
        return resolvePageIndex(
            indexOnError = -1,
            groups = groups,
            onCheckCurrentGroup = { index, pageIndex -> index.takeIf { pageIndex == viewPagerIndex } },
            onCheckMultiGroup = { preIndex, _, size, _ -> preIndex.takeIf { size >= viewPagerIndex } },
            onCheckFinish = 0)
    }


    /**
     * 内部页码计算工具方法
     * @param indexOnError 起始页码
     * @param groups 目标分组
     * @param onCheckGroupStart 开始计算一个分组之前返回目标index（参数为分组index和当前页码）
     * @param onCheckCurrentGroup 当一个分组只占一页时返回目标index（参数为分组index和该分组所在页码）
     * @param onCheckMultiGroup 当一个分组占多页时返回目标index（参数为分组index、之前的页码、计算后的页码和该分组页数）
     * @param onCheckFinish 最后返回目标index，为空时返回计算后的页码
     * @return 根据函数返回的index值
     */
    fun resolvePageIndex(
        indexOnError: Int,
        groups: List<GiftGroup>?,
        onCheckGroupStart: ((index: Int, pageIndex: Int) -> Int?)? = null,
        onCheckCurrentGroup: ((index: Int, currentIndex: Int) -> Int?)? = null,
        onCheckMultiGroup: ((index: Int, preCount: Int, currentIndex: Int, currentCount: Int) -> Int?)? = null,
        onCheckFinish: Int? = null
    ): Int {
        var pageIndex = indexOnError
        // forEachIndexed is inline, so each return it exits resolvePageIndex itself, not just the
        // lambda.
        groups?.forEachIndexed { index, group ->
            onCheckGroupStart?.invoke(index, pageIndex)?.let { return it }

            // 单个bannerCount的页面数量 + 单个普通礼物group的礼物数量 <= 8时，按照1页
            if ((getBannerPageSize(group) + getGiftCount(group)) <= 8) {
                // 一页显示完
                pageIndex += 1
                onCheckCurrentGroup?.invoke(index, pageIndex)?.let { return it }
            } else {
                // 分组内容这一页装不下：
                // 单个bannerCount的页面数量 + 单个普通礼物group的礼物数量 > 8时，按每页8个计算分组页数（上取整）
                val count =
                    ceil(((getBannerPageSize(group) + getGiftCount(group)).toDouble() / 8f.toDouble())).toInt()
                // retPageIndex is the counter after this group. A page index up to it belongs
                // here, because earlier groups have already been checked.
                val retPageIndex = pageIndex + count
                onCheckMultiGroup?.invoke(index, pageIndex, retPageIndex, count)?.let { return it }
                pageIndex = retPageIndex
            }
        }

        // A non-null onCheckFinish replaces the counter, which is how the lookups return 0 when
        // nothing matched.
        return onCheckFinish ?: pageIndex
    }


    /**
     * 根据礼物分组返回该礼物分组的引导礼物banner所占的位置数量(用于做礼物分页的计算)
     */
    fun getBannerPageSize(group: GiftGroup?): Int {
        // Any non-empty banner list takes 2 slots, however many banners it holds.
        return if (group?.banners?.isNotEmpty() == true) {
            // TODO banner多页需要的情况下需要另外计算
            2
        } else 0
    }

    /**
     * 根据礼物分组返回该礼物分组本身的礼物数量
     */
    fun getGiftCount(group: GiftGroup?): Int {
        return group?.gifts?.size ?: 0
    }
}
