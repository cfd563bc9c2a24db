package app.common.live.wish.data

import cn.galbelor.live.gift.model.GiftGroup
import cn.galbelor.live.wish.model.response.LiveWishGiftListResponse
import cn.galbelor.live.wish.viewmodel.LiveWishGiftViewModel

/**
 * The gifts an anchor may wish for, as the one group the wish gift list pages through.
 */
object WishGiftGroupFactory {

    @JvmStatic
    fun create(response: LiveWishGiftListResponse, viewModel: LiveWishGiftViewModel): MutableList<GiftGroup> {
        val group = GiftGroup()
        group.gifts = ArrayList(response.gifts ?: emptyList())
        return mutableListOf(group)
    }
}
