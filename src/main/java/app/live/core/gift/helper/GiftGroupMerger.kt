package app.live.core.gift.helper

import cn.galbelor.live.gift.model.GiftGroup
import cn.galbelor.live.gift.model.LiveGiftBanner
import cn.galbelor.live.gift.utils.LiveGiftPageCalculator
import cn.galbelor.live.net.data.Gift

/**
 * The gift panel's pages: each group of gifts fills whole pages of PAGE_SIZE slots, a group's
 * banners taking the first two slots of its first page. These helpers find what a page shows and
 * where a gift is.
 */
object GiftGroupMerger {

    private const val PAGE_SIZE = 8

    /** The group a page belongs to, and the page's index within that group. */
    private fun locate(pageIndex: Int, groups: List<GiftGroup>?): Pair<GiftGroup, Int>? {
        var first = 0
        groups?.forEach { group ->
            val slots = LiveGiftPageCalculator.getBannerPageSize(group) + LiveGiftPageCalculator.getGiftCount(group)
            val pages = maxOf(1, (slots + PAGE_SIZE - 1) / PAGE_SIZE)
            if (pageIndex < first + pages) return Pair(group, pageIndex - first)
            first += pages
        }
        return null
    }

    @JvmStatic
    fun getPageBanners(pageIndex: Int, groups: List<GiftGroup>?): List<LiveGiftBanner>? {
        val (group, page) = locate(pageIndex, groups) ?: return null
        return if (page == 0) group.banners else emptyList()
    }

    @JvmStatic
    fun getPageGifts(pageIndex: Int, groups: List<GiftGroup>?): List<Gift> {
        val (group, page) = locate(pageIndex, groups) ?: return emptyList()
        val gifts = group.gifts ?: return emptyList()
        val bannerSlots = LiveGiftPageCalculator.getBannerPageSize(group)
        val start = if (page == 0) 0 else page * PAGE_SIZE - bannerSlots
        val end = if (page == 0) PAGE_SIZE - bannerSlots else start + PAGE_SIZE
        if (start >= gifts.size) return emptyList()
        return gifts.subList(start, minOf(end, gifts.size))
    }

    @JvmStatic
    fun findGiftAt(itemPosition: Int, pageIndex: Int, groups: List<GiftGroup>?): Gift? =
        getPageGifts(pageIndex, groups).getOrNull(itemPosition)

    @JvmStatic
    fun findGiftInGroup(groups: List<GiftGroup>?, groupIndex: Int, groupPosition: Int): Gift? =
        groups?.getOrNull(groupIndex)?.gifts?.getOrNull(groupPosition)

    /** The page a gift of a group is on, and its position on that page. */
    @JvmStatic
    fun findPagePosition(groups: List<GiftGroup>?, groupIndex: Int, groupPosition: Int): Pair<Int?, Int?>? {
        val group = groups?.getOrNull(groupIndex) ?: return null
        val firstPage = LiveGiftPageCalculator.getGroupFirstPageIndexInViewPager(groupIndex, groups)
        val slot = LiveGiftPageCalculator.getBannerPageSize(group) + groupPosition
        val page = slot / PAGE_SIZE
        val position = if (page == 0) groupPosition else slot % PAGE_SIZE
        return Pair(firstPage + page, position)
    }

    /**
     * Makes cached the same as groups and tells whether they differed (null when there was
     * nothing to compare).
     */
    @JvmStatic
    fun merge(groups: List<GiftGroup>?, cached: MutableList<GiftGroup>?, callback: (Boolean?) -> Unit) {
        if (groups == null || cached == null) {
            callback(null)
            return
        }
        val diff = groups != cached
        if (diff) {
            cached.clear()
            cached.addAll(groups)
        }
        callback(diff)
    }
}
