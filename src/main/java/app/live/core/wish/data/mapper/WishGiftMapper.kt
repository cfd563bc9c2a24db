package app.live.core.wish.data.mapper

import app.live.base.wish.data.convert.toWishGiftList
import cn.galbelor.live.wish.adapters.LiveWishGiftPanelAdapter
import cn.galbelor.live.wish.model.response.LiveWishGiftResponse
import cn.galbelor.live.wish.model.response.LiveWishGiftUser

/** The wish panel holds this many slots; the ones without a gift show as empty (type 1). */
const val WISH_GIFT_SLOTS = 3

/**
 * The anchor's wishes as the panel's rows: one gift row (type 0) per wish, then empty slots.
 */
fun LiveWishGiftResponse.toPanelItems(): List<LiveWishGiftPanelAdapter.PanelItemEntity> {
    val items = toWishGiftList().take(WISH_GIFT_SLOTS)
        .map { LiveWishGiftPanelAdapter.PanelItemEntity(0, it) }.toMutableList()
    while (items.size < WISH_GIFT_SLOTS) {
        items.add(LiveWishGiftPanelAdapter.PanelItemEntity(1))
    }
    return items
}

/**
 * The members who gave most towards the wishes, best first, each with their score and rank.
 */
fun LiveWishGiftResponse.toRankUsers(): List<LiveWishGiftUser?> {
    val byId = users?.associateBy { it.mId } ?: emptyMap()
    return userConfigs.orEmpty()
        .sortedBy { it.rank ?: Long.MAX_VALUE }
        .map { config ->
            byId[config.userId]?.copy(score = config.score, rank = config.rank)
        }
}
